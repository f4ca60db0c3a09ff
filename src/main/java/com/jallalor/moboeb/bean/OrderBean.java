package com.jallalor.moboeb.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An order: its products, address, amounts and state. product_list, ship_address and amounts start
 * non-null.
 */
public class OrderBean extends BaseBean
{
	public String order_id;
	public String pay_amount;
	public String currency_code;
	public int order_status;
	public int pay_credits;
	public long added_time;
	public ArrayList<OrderProductBean> product_list = new ArrayList<OrderProductBean>();
	public AddressBean ship_address = new AddressBean();
	public Amounts amounts = new Amounts();

	public static class Amounts
	{
		public String shipping_amount;
	}

	public void copy(OrderBean other)
	{
		order_id = other.order_id;
		pay_amount = other.pay_amount;
		currency_code = other.currency_code;
		order_status = other.order_status;
		pay_credits = other.pay_credits;
		added_time = other.added_time;
		product_list.clear();
		if (other.product_list != null)
			product_list.addAll(other.product_list);
		ship_address.copy(other.ship_address);
		if (other.amounts != null)
			amounts.shipping_amount = other.amounts.shipping_amount;
	}

	/**
	 * [0] the products' total (price times number), [1] the shipping fee, 0 while it is unknown.
	 */
	public double[] getSubPriceShipping()
	{
		BigDecimal sub = BigDecimal.ZERO;
		for (OrderProductBean product : product_list)
			sub = sub.add(BigDecimal.valueOf(product.price).multiply(BigDecimal.valueOf(product.num)));
		double shipping = 0;
		try
		{
			if (amounts != null && amounts.shipping_amount != null)
				shipping = Double.parseDouble(amounts.shipping_amount);
		}
		catch (NumberFormatException e)
		{
		}
		return new double[] { sub.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), shipping };
	}

	/**
	 * [0] the item ids joined by "," (order creation), [1] "item_id:num" pairs joined by ","
	 * (shipping calculation).
	 */
	public String[] getProductIdsInfos()
	{
		StringBuilder ids = new StringBuilder();
		StringBuilder infos = new StringBuilder();
		for (OrderProductBean product : product_list)
		{
			if (ids.length() > 0)
			{
				ids.append(',');
				infos.append(',');
			}
			ids.append(product.item_id);
			infos.append(product.item_id).append(':').append(product.num);
		}
		return new String[] { ids.toString(), infos.toString() };
	}

	/**
	 * Number of pieces over all products.
	 */
	public int getNum()
	{
		int num = 0;
		for (OrderProductBean product : product_list)
			num += product.num;
		return num;
	}

	/**
	 * Drops the rows of one order from the list.
	 */
	public void deleteOneOrder(String orderId)
	{
		Iterator<OrderProductBean> it = product_list.iterator();
		while (it.hasNext())
		{
			if (orderId != null && orderId.equals(it.next().order_id))
				it.remove();
		}
	}
}
