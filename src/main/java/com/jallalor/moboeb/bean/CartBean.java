package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One page of the user's cart.
 */
public class CartBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public boolean has_next_page;
		public ArrayList<CartProductBean> list;
	}

	/**
	 * The last_timestamp that asks for the next page: the time of the page's last item, 0 for none.
	 */
	public long getLastTimeStamp()
	{
		if (data == null || data.list == null || data.list.isEmpty())
			return 0;
		return data.list.get(data.list.size() - 1).added_time;
	}
}
