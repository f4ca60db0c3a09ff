package com.jallalor.bratavex.bean;

import com.jallalor.moboeb.bean.RespStatusResultBean;

/**
 * Response of the user-info request (fields user and credits).
 */
public class UserInfoBean extends RespStatusResultBean {
	public Data data;

	public static class Data {
		public String nick_name;
		public String birthday;
		public String email;
		public String telephone;
		public String avatar;
		public int gender;
		public long credits;
		public boolean has_etouch_account;
	}
}
