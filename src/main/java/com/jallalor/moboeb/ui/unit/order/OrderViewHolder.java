/*
 * Caches the views of one inflated order row so the adapter can bind recycled rows without
 * repeated findViewById calls. The adapter fills every field right after inflating and stores the
 * holder as the row view's tag; the header, footer and more layouts are then toggled per row.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.views.MNetImageView;

final class OrderViewHolder {
	final OrderListAdapter adapter;
	LinearLayout layoutBg;
	RelativeLayout layoutProduct;
	RelativeLayout layoutHeader;
	RelativeLayout layoutFooter;
	RelativeLayout layoutMore;
	View divider;
	TextView orderIdText;
	TextView statusText;
	TextView shippingText;
	TextView totalText;
	MNetImageView productImage;
	TextView productNameText;
	TextView productOptionText;
	TextView productPriceText;
	TextView productCountText;
	Button actionButton;
	Button cancelButton;

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
