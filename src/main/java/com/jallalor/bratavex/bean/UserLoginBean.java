package com.jallalor.bratavex.bean;

import com.jallalor.moboeb.bean.RespStatusResultBean;

/**
 * Response of register, login and third-party login.
 */
public class UserLoginBean extends RespStatusResultBean {
	public Data data;

	public static class Data {
		public long uid;
		public String acctk;
		public int is_ssy_binding;
		public int mobile_phone_verified;
		public String mobile_phone;
	}
}
