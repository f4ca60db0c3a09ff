package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One parcel of an order: the carrier, its tracking steps and the products in it.
 */
public class ExpressBean
{
	public String express_id;
	public String express_name;
	public String status_lable;
	public ArrayList<ExpressContent> express_list = new ArrayList<ExpressContent>();
	public ArrayList<OrderProductBean> product_list = new ArrayList<OrderProductBean>();

	public static class ExpressContent
	{
		public String content;
		public String time;
	}
}
