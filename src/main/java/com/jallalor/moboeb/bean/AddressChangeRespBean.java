package com.jallalor.moboeb.bean;

/**
 * Reply to adding, changing or deleting an address.
 */
public class AddressChangeRespBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public long address_id;
		public long added_time;
	}
}
