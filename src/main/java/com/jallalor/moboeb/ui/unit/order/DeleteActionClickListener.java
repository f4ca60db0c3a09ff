/*
 * Delete button for completed orders: shows a delete confirmation and, on the positive button,
 * hands the order id to DeleteOrderConfirmListener.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.ConfirmDialog;

final class DeleteActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final String orderId;

	DeleteActionClickListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	public final void onClick(View v) {
		// The adapter's single dialog is built lazily and shared, so only the title is set once;
		// the message and both buttons are replaced every time.
		if (adapter.dialog == null) {
			adapter.dialog = new ConfirmDialog(adapter.activity);
			adapter.dialog.setTitle(adapter.activity.getString(R.string.mobo_hint));
		}
		adapter.dialog.setMessage(adapter.activity.getString(R.string.mobo_order_delete_hint));

		adapter.dialog.setNegativeButton(adapter.activity.getString(R.string.mobo_no), null);
		adapter.dialog.setPositiveButton(adapter.activity.getString(R.string.mobo_order_delete), new DeleteOrderConfirmListener(adapter, orderId));
		adapter.dialog.show();
	}
}
