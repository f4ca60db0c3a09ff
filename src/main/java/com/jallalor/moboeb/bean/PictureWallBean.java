package com.jallalor.moboeb.bean;

/**
 * Place of one item in the picture wall, filled in by the wall's layout pass; never part of the JSON.
 */
public class PictureWallBean
{
	public transient int mLeft;
	public transient int mTop;
	public transient int mWidth;
	public transient int mHeight;
	public transient int mIndex;
}
