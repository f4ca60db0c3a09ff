package com.jallalor.moboeb.bean;

/**
 * How many products the user's cart holds.
 */
public class ProductNumInCartBean extends RespStatusResultBean
{
	public Data data = new Data();

	public static class Data
	{
		public int num;
	}
}
