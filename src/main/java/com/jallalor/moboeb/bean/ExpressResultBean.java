package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * The parcels of an order.
 */
public class ExpressResultBean extends RespStatusResultBean
{
	public ArrayList<ExpressBean> data = new ArrayList<ExpressBean>();
}
