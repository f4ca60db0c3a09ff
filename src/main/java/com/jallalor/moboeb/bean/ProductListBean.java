/*
 * Reply bean for one page of products; data starts empty and timestamp sits beside it.
 */
package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * One page of products.
 */
public class ProductListBean extends RespStatusResultBean
{
	public int page;
	public int total;
	public long timestamp;
	public ArrayList<ProductBean> data = new ArrayList<ProductBean>();
}
