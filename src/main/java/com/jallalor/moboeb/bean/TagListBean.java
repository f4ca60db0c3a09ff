package com.jallalor.moboeb.bean;

import java.util.ArrayList;

/**
 * The child tags of a tag.
 */
public class TagListBean extends RespStatusResultBean
{
	public ArrayList<TagBean> data = new ArrayList<TagBean>();
}
