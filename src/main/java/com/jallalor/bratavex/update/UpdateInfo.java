/*
 * Holds the fields parsed from the server's update XML. The defaults are empty strings and a
 * versionCode of 0, so a failed or partial parse never looks newer than any installed build.
 */
package com.jallalor.bratavex.update;

/**
 * 升级信息，用来存储服务器传过来的xml里解析出来的数据。
 */
public final class UpdateInfo {
	public String versionName;
	/**
	 * 升级信息内容描述
	 */
	public String description;
	/**
	 * 升级地址
	 */
	public String downloadUrl;
	/**
	 * 要升级的版本号
	 */
	public int versionCode;

	public UpdateInfo() {
		this.versionName = "";
		this.description = "";
		this.downloadUrl = "";
		this.versionCode = 0;
		
	}
}
