package com.jallalor.moboeb.bean;

/**
 * Reply to creating an order: its id and the amount to pay.
 */
public class OrderConfirmResultBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public String order_id;
		public String pay_amount;
		public String currency_code;
	}
}
