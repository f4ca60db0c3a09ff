package com.jallalor.moboeb.bean;

/**
 * Whether the user has the product among the favourites.
 */
public class FavorStateBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public boolean is_fav;
	}
}
