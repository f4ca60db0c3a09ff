package com.jallalor.moboeb.bean;

/**
 * The user's credits balance.
 */
public class CreditsInfoBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public long credits;
	}
}
