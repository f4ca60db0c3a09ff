/*
 * One district of a city in the region data, by id and name.
 */
package com.jallalor.moboeb.bean;

public class DistrictBean
{
	public String district_id;
	public String district_name;
}
