package com.jallalor.moboeb.bean;

/**
 * One ad of the ad SDK's JSON list; dexid names its slot ("21" banner, "22" bottom row).
 */
public class ADBean
{
	public int id;
	public String banner;
	public String actionUrl;
	public String dexid;
}
