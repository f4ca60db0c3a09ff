/*
 * Caches the point image, title and time views of one tracking row so getView can skip repeated
 * lookups.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.widget.ImageView;
import android.widget.TextView;

final class ExpressViewHolder {
	final ExpressAdapter adapter;
	
	ImageView pointView;
	TextView titleView;
	TextView timeView;
	ExpressViewHolder(ExpressAdapter adapter) {
	    this.adapter = adapter;
	}
}
