/*
 * Receipt button for orders in status 3: asks for confirmation before ConfirmReceiptListener
 * reports delivery for the captured order id.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.ConfirmDialog;

final class ReceiveActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final String orderId;

	ReceiveActionClickListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	public final void onClick(View v) {
		// Shares the adapter's lazily made dialog; the title is set only at creation, and the
		// receipt message and buttons replace any left by other flows.
		if (adapter.dialog == null) {
			adapter.dialog = new ConfirmDialog(adapter.activity);
			adapter.dialog.setTitle(adapter.activity.getString(R.string.mobo_hint));
		}
		adapter.dialog.setMessage(adapter.activity.getString(R.string.mobo_order_confirm_hint));

		adapter.dialog.setNegativeButton(adapter.activity.getString(R.string.mobo_no), null);
		adapter.dialog.setPositiveButton(adapter.activity.getString(R.string.mobo_order_action_received), new ConfirmReceiptListener(adapter, orderId));
		adapter.dialog.show();
	}
}
