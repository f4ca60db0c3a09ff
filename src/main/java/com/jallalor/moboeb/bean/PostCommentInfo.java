/*
 * Reply bean for one page of a post's comments, with paging fields beside the list.
 */
package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One page of a post's comments.
 */
public class PostCommentInfo extends RespStatusResultBean
{
	public int page;
	public int total;
	public long timestamp;
	public Data data = new Data();

	public static class Data
	{
		public int total;
		/**
		 * Has no initializer, so it stays null when the reply lacks it.
		 */
		public ArrayList<PostCommentBean> list;
	}
}
