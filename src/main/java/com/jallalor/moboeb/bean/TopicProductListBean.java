/*
 * Holds one page of a topic's products with the topic's title block; data, its product list and
 * its title block are all created non-null, so a newly built page needs no null checks before
 * reading them.
 */
package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One page of a topic's products, with the topic's title block.
 */
public class TopicProductListBean extends RespStatusResultBean
{
	public int page;
	public int total;
	public long timestamp;
	public TopicProductBean data = new TopicProductBean();

	public static class TopicProductBean
	{
		public TopicProductBean()
		{		
			list = new ArrayList<ProductBean>();
			topic = new TopicTitleBean();
		}
		public ArrayList<ProductBean> list;
		public TopicTitleBean topic;
	}

	public static class TopicTitleBean
	{
		public String desc;
		public long end_time;
		public String id;
		public String image;
		public String price_desc;
		public long start_time;
		public String title;
	}
}
