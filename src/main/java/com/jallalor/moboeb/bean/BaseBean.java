package com.jallalor.moboeb.bean;

import com.google.gson.Gson;

/**
 * Root of the Gson beans: converts a bean to and from its JSON text.
 */
public class BaseBean
{
	public static <T> T gsonToBean(String json, Class<T> cls)
	{
		return new Gson().fromJson(json, cls);
	}

	public String beanToGson()
	{
		return new Gson().toJson(this);
	}
}
