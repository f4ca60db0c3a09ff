/*
 * Reply bean for one page of a product's comments; page, total and timestamp sit beside data.
 */
package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One page of a product's comments.
 */
public class ProductCommentInfo extends RespStatusResultBean
{
	public int page;
	public int total;
	public long timestamp;
	public Data data = new Data();

	public static class Data
	{
		public int total;
		/**
		 * Starts as an empty list, unlike the list in the post comments' Data.
		 */
		public ArrayList<ProductCommentBean> list = new ArrayList<ProductCommentBean>();
	}
}
