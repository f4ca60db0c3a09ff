package com.jallalor.moboeb.bean;

import java.util.ArrayList;

public class CityBean
{
	public String city_id;
	public String city_name;
	public ArrayList<DistrictBean> districts;

	/**
	 * A city without districts cannot be picked.
	 */
	public boolean isDataErr()
	{
		return districts == null || districts.isEmpty();
	}
}
