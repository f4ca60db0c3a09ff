/*
 * Tracking button on status-3 rows: opens OrderExpressActivity for the order id captured when the
 * row was bound.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class ShippingTrackClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final String orderId;

	ShippingTrackClickListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	public final void onClick(View v) {
		OrderExpressActivity.start(adapter.activity, orderId);
	}
}
