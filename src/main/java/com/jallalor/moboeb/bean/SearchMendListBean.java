package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * Search suggestions from the server, or the local search history (isUserForLocalHistory).
 */
public class SearchMendListBean extends RespStatusResultBean
{
	public ArrayList<SearchMendBean> data = new ArrayList<SearchMendBean>();
	public boolean isUserForLocalHistory;
}
