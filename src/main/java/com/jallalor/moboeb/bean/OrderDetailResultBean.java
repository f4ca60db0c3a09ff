package com.jallalor.moboeb.bean;

/**
 * One order with all its products.
 */
public class OrderDetailResultBean extends RespStatusResultBean
{
	public OrderBean data;
}
