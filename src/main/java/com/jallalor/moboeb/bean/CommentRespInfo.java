package com.jallalor.moboeb.bean;

/**
 * Reply to posting a comment: the new comment's id and time.
 */
public class CommentRespInfo extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public long id;
		public long added_time;
	}
}
