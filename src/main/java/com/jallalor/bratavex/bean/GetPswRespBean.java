package com.jallalor.bratavex.bean;

import com.jallalor.moboeb.bean.RespStatusResultBean;

/**
 * Response of the reset-password requests; data.sec holds the encoded reset link.
 */
public class GetPswRespBean extends RespStatusResultBean {
	public Data data;

	public static class Data {
		public String sec;
	}
}
