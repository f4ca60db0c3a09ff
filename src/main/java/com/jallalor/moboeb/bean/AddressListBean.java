/*
 * Gson reply bean holding the user's addresses next to the reply status.
 */
package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * The user's addresses.
 */
public class AddressListBean extends RespStatusResultBean
{
	public ArrayList<AddressBean> data = new ArrayList<AddressBean>();
}
