package com.jallalor.moboeb.ui.common;

import android.widget.BaseAdapter;

/**
 * Base class of list adapters that keep their own data and implement all four BaseAdapter
 * methods themselves.
 */
public abstract class BaseListAdapter2 extends BaseAdapter {
}
