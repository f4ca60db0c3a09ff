package com.jallalor.moboeb.bean;

import android.app.Activity;

import java.util.ArrayList;

/**
 * One page of the user's orders.
 */
public class OrderManageBean extends RespStatusResultBean
{
	/**
	 * Products shown per order in the list; an order with more shows a "more" link to its detail.
	 */
	static final int SHOWN_PRODUCTS = 3;

	public Data data;

	public static class Data
	{
		public boolean has_next_page;
		public ArrayList<OrderBean> list;
	}

	/**
	 * Flattens the page's orders into list rows: each row carries its order's fields, an order's
	 * first row shows the header, its last shown row the footer. Returns the last_timestamp that
	 * asks for the next page.
	 */
	public long getOrderProducts(Activity activity, ArrayList<OrderProductBean> out)
	{
		long last = 0;
		if (data == null || data.list == null)
			return last;
		for (OrderBean order : data.list)
		{
			last = order.added_time;
			int count = Math.min(order.product_list.size(), SHOWN_PRODUCTS);
			for (int i = 0; i < count; i++)
			{
				OrderProductBean row = order.product_list.get(i);
				row.order_id = order.order_id;
				row.order_status = order.order_status;
				row.currency_code = order.currency_code;
				row.pay_amount = order.pay_amount;
				row.pay_credits = order.pay_credits;
				row.amounts = order.amounts;
				row.ship_address = order.ship_address;
				row.isNeedHeader = i == 0;
				row.isNeedFooter = i == count - 1;
				row.isNeedMore = row.isNeedFooter && order.product_list.size() > count;
				out.add(row);
			}
		}
		return last;
	}
}
