package com.jallalor.moboeb.bean;

import android.text.TextUtils;

/**
 * A shipping address; is_default is 1 for the user's default address.
 */
public class AddressBean extends BaseBean
{
	public long address_id;
	public String user_name;
	public String telephone;
	public String province;
	public String city;
	public String district;
	public String address;
	public String postcode;
	public int is_default;
	public long added_time;

	/**
	 * True for a saved address that has a receiver, a phone number and a street.
	 */
	public boolean isEffective()
	{
		return address_id > 0 && !TextUtils.isEmpty(user_name) && !TextUtils.isEmpty(telephone)
				&& !TextUtils.isEmpty(address);
	}

	public void copy(AddressBean other)
	{
		if (other == null)
			return;
		address_id = other.address_id;
		user_name = other.user_name;
		telephone = other.telephone;
		province = other.province;
		city = other.city;
		district = other.district;
		address = other.address;
		postcode = other.postcode;
		is_default = other.is_default;
		added_time = other.added_time;
	}
}
