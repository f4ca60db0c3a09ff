/*
 * Positive-button action of the receipt dialog; passes the captured order id to the adapter's
 * OrderPresenter as a confirmed delivery.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class ConfirmReceiptListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final String orderId;

	ConfirmReceiptListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	public final void onClick(View v) {
		adapter.service.confirmDelivery(orderId);
	}
}
