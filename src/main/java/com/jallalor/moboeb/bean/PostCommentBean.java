package com.jallalor.moboeb.bean;

/**
 * One comment on a forum post; added_time in ms.
 */
public class PostCommentBean
{
	public long id;
	public long added_time;
	public String author_icon;
	public String author_nick;
	public String comment;
}
