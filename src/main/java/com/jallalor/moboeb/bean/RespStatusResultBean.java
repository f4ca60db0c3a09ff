package com.jallalor.moboeb.bean;

/**
 * Status and message that every server reply carries (1000 ok, 1020 empty, 1004 login expired).
 */
public class RespStatusResultBean extends BaseBean
{
	public int status;
	public String desc;
}
