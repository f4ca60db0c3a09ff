package com.jallalor.moboeb.bean;

/**
 * The start-up configuration: the entry buttons, the web view settings and the shop's web pages.
 */
public class InitBean extends RespStatusResultBean
{
	public Data data;

	public static class Data
	{
		public Entry free_try;
		public Entry topic;
		public Entry region;
		public String del_tb_ad_js;
		public String user_agent_suffix;
		public String[] black_apps;
		public String taobao_cart_url;
		public String taobao_order_url;
	}

	/**
	 * An entry button: where it leads, its icon, title and title colour.
	 */
	public static class Entry
	{
		public String action_url;
		public String icon;
		public String title;
		public String title_color;
	}
}
