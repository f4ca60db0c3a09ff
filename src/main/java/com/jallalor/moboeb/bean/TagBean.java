package com.jallalor.moboeb.bean;

/**
 * A category tag and the search that opening it runs.
 */
public class TagBean
{
	public long tag_id;
	public String name;
	public String icon;
	public String desc;
	public SearchMendBean.Search search = new SearchMendBean.Search();
}
