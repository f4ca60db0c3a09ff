package com.jallalor.moboeb.bean;

public class TopicProductListBean$TopicTitleBean
{
	public String desc;
	public long end_time;
	public String id;
	public String image;
	public String price_desc;
	public long start_time;
	public String title;
}
