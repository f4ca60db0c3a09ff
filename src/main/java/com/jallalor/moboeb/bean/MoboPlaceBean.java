package com.jallalor.moboeb.bean;

/**
 * The province, city and district picked in the place dialog.
 */
public class MoboPlaceBean
{
	public String provinceId;
	public String provinceName;
	public String cityId;
	public String cityName;
	public String districtId;
	public String districtName;

	@Override
	public String toString()
	{
		return provinceName + " " + cityName + " " + districtName;
	}
}
