/*
 * Caches the image, name, option, price and count views of one order product row so getView can
 * skip repeated view lookups.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.widget.TextView;

import com.jallalor.moboeb.ui.views.MNetImageView;

final class ProductViewHolder {
	final OrderProductAdapter adapter;
	
	MNetImageView imageView;
    TextView nameView;
    TextView optionView;
    TextView priceView;
    TextView countView;

    ProductViewHolder(OrderProductAdapter adapter) {
    	this.adapter = adapter;
	}
}
