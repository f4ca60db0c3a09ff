package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One product as the lists, the cart and the orders show it.
 */
public class ProductBean extends PictureWallBean
{
	public long product_id;
	public String name;
	public String image;
	public String action_url;
	public String item_id;
	public String mart_code;
	public String currency_code;
	public String display_price;
	public String display_original_price;
	public String discount;
	public double price;
	public double original_price;
	public int img_width;
	public int img_height;
	public int fav_num;
	public boolean is_fav;
	/**
	 * promotions and recom start non-null; the adapters read them without a check.
	 */
	public ArrayList<PromotionItem> promotions = new ArrayList<PromotionItem>();
	public Recom recom = new Recom();

	/**
	 * Why the product is recommended, and by whom.
	 */
	public static class Recom
	{
		public String recom_reason;
		public String user_icon;
	}

	/**
	 * A promotion of the product: promotion_status 0 not begun, 1 running, 2 ended; start_time in ms.
	 */
	public static class PromotionItem
	{
		public int maxnum;
		public int stock;
		public int promotion_status;
		public long start_time;
		public String promotion_code;
		public String promotion_icon;
		public String promotion_lable;
		public MbPrice mbprice;
	}

	/**
	 * Price of a promotion in credits (point) and its display text.
	 */
	public static class MbPrice
	{
		public int point;
		public String display_price;
	}
}
