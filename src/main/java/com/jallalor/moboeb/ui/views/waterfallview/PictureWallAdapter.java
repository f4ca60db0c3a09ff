/*
 * Base adapter for PictureWallView; getItemView supplies the views used to measure items.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class PictureWallAdapter extends BaseAdapter {

	public abstract View getItemView(int position, View recycledView);
}
