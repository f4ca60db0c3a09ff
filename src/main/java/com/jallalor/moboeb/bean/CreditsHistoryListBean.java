package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One page of the credits history.
 */
public class CreditsHistoryListBean extends RespStatusResultBean
{
	public ArrayList<CreditInfo> data = new ArrayList<CreditInfo>();

	/**
	 * One credits change: credits is negative when spent, create_time in ms.
	 */
	public static class CreditInfo
	{
		public long create_time;
		public int credits;
		public String desc;
	}
}
