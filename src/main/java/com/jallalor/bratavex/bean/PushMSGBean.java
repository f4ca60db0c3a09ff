package com.jallalor.bratavex.bean;

/**
 * One row of the push message table.
 */
public class PushMSGBean {
	public String title;
	public String content;
	public String action;
	public String msg_id;
	public String msg_type;
}
