package com.jallalor.moboeb.bean;

/**
 * Reply to the shipping calculation: the amount to pay and the shipping fee in it.
 */
public class OrderCalculateResultBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public String pay_amount;
		public String shipping_amount;
		public String currency_code;
	}
}
