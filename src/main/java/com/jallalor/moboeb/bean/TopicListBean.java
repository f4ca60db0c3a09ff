/*
 * Reply bean for one page of topic titles, each with its link, image, date and comment and hot
 * counts.
 */
package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One page of topics.
 */
public class TopicListBean extends RespStatusResultBean
{
	public int page;
	public int total;
	public long timestamp;
	public ArrayList<TopicTitleBean> data = new ArrayList<TopicTitleBean>();

	/**
	 * Not the same class as TopicProductListBean.TopicTitleBean, which has other fields.
	 */
	public static class TopicTitleBean
	{
		public String action_url;
		public String date;
		public String image;
		public String title;
		public int comment_num;
		public int hot_num;
	}
}
