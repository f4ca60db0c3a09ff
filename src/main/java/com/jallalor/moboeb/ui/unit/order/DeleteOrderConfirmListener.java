/*
 * Positive-button action of both delete dialogs; asks the adapter's OrderPresenter to delete the
 * order whose id was captured at bind time.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class DeleteOrderConfirmListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final String orderId;

	DeleteOrderConfirmListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	public final void onClick(View v) {
		adapter.service.deleteOrder(this.orderId);
	}
}
