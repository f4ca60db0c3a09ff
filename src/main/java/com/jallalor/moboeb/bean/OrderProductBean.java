package com.jallalor.moboeb.bean;

/**
 * One product of an order. In the order list each row also carries its order's fields, and the
 * first and last row of an order show the order's header and footer.
 */
public class OrderProductBean extends ProductBean
{
	public String sku;
	public String selected_sku_values;
	public String promotion_code;
	public int num;
	public int point;
	public int pay_credits;
	public String order_id;
	public String pay_amount;
	public int order_status;
	public AddressBean ship_address;
	public OrderBean.Amounts amounts;
	public boolean isNeedHeader;
	public boolean isNeedFooter;
	public boolean isNeedMore;
}
