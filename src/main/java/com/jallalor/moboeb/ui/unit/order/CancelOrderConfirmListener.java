/*
 * Positive-button action of the cancel dialog: asks the adapter's OrderPresenter to cancel the
 * order whose id was captured when the row was bound.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class CancelOrderConfirmListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final String orderId;

	CancelOrderConfirmListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	public final void onClick(View v) {
		adapter.service.cancelOrder(orderId);
	}
}
