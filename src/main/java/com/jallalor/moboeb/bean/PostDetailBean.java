package com.jallalor.moboeb.bean;

/**
 * A forum post; status 1020 means it is no longer available.
 */
public class PostDetailBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public String url;
	}
}
