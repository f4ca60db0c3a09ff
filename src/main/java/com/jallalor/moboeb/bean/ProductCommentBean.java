package com.jallalor.moboeb.bean;

/**
 * One buyer's comment on a product.
 */
public class ProductCommentBean
{
	public String content;
	public String date;
	public String icon;
	public String user_nick;
}
