package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * Holds a topic's products and its title block.
 */
public class TopicProductListBean$TopicProductBean
{
	/**
	 * list and topic start non-null, so a bean built with this constructor can be read at once.
	 */
	public TopicProductListBean$TopicProductBean()
	{		
		list = new ArrayList<ProductBean>();
		topic = new TopicProductListBean$TopicTitleBean();
	}
	public ArrayList<ProductBean> list;
	public TopicProductListBean$TopicTitleBean topic;
}
