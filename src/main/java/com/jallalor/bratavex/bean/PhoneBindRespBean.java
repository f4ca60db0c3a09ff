package com.jallalor.bratavex.bean;

import com.jallalor.moboeb.bean.RespStatusResultBean;

/**
 * Response of binding a phone number to the account.
 */
public class PhoneBindRespBean extends RespStatusResultBean {
	public Data data;

	public static class Data {
		public String mobile_phone;
		public int mobile_phone_verified;
	}
}
