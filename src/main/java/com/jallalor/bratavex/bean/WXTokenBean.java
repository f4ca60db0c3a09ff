package com.jallalor.bratavex.bean;

/**
 * WeChat OAuth access_token response.
 */
public class WXTokenBean {
	public String access_token;
	public String openid;
}
