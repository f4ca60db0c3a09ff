package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * Provinces with their cities and districts.
 */
public class RegionInfo extends RespStatusResultBean
{
	public ArrayList<ProvinceBean> data;

	public boolean isDataErr()
	{
		return data == null || data.isEmpty();
	}
}
