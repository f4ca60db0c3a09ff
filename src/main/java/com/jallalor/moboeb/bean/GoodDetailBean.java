package com.jallalor.moboeb.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A product's detail page: the product with its options, its pictures and how many are in the cart.
 */
public class GoodDetailBean extends RespStatusResultBean
{
	public Data data;

	/**
	 * Takes over another reply's content, so holders of this bean see the new detail.
	 */
	public void cloneBean2Self(GoodDetailBean other)
	{
		status = other.status;
		desc = other.desc;
		data = other.data;
	}

	public static class Data
	{
		public ProductBean4Details product;
		public ArrayList<ImageBean> imgs;
		public int product_cart_num;
		public String share_url;
	}

	/**
	 * The product with what only the detail has: limits, state (1 on sale, 2 sold out, 3 off the
	 * shelf), the rich-text description and the options. A maxnum below 0 means no limit.
	 */
	public static class ProductBean4Details extends ProductBean
	{
		public int maxnum;
		public int stock;
		public int status;
		public String desc;
		public SKU sku;
	}

	/**
	 * The product's options: properties is the property ids joined by "_", optionvalues maps the
	 * chosen option ids, joined the same way, to the item id of that variant.
	 */
	public static class SKU
	{
		public String properties;
		public HashMap<String, String> optionvalues;
		public ArrayList<Proper> property_list;
		public String selected_option_values;
	}

	/**
	 * One property (e.g. colour) with its options, option id to label, and the selected option id.
	 */
	public static class Proper
	{
		public String property;
		public String property_name;
		public String selected_option;
		public HashMap<String, String> options;
	}

	public static class ImageBean
	{
		public String image;
	}
}
