package com.jallalor.moboeb.bean;

import java.util.ArrayList;

public class ProvinceBean
{
	public String province_id;
	public String province_name;
	public ArrayList<CityBean> cities;

	/**
	 * A province without cities cannot be picked.
	 */
	public boolean isDataErr()
	{
		return cities == null || cities.isEmpty();
	}
}
