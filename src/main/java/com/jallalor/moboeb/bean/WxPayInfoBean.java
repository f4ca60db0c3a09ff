package com.jallalor.moboeb.bean;

/**
 * The WeChat prepay order that the WeChat pay request is built from.
 */
public class WxPayInfoBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public String prepayid;
		public String wxpackage;
		public String noncestr;
		public String timestamp;
		public String sign;
	}
}
