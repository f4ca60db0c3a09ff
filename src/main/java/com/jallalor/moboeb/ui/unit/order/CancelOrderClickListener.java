/*
 * Shows a cancel confirmation for one order; only the dialog's positive button passes the stored
 * order id on to CancelOrderConfirmListener.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.ConfirmDialog;

final class CancelOrderClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final String orderId;

	CancelOrderClickListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	public final void onClick(View v) {
		// One ConfirmDialog per adapter is shared by all confirm flows, so the title is set once
		// on creation while the message and buttons are reset on each click.
		if (this.adapter.dialog == null) {
			this.adapter.dialog = new ConfirmDialog(adapter.activity);
			this.adapter.dialog.setTitle(this.adapter.activity.getString(R.string.mobo_hint));
		}
		adapter.dialog.setMessage(this.adapter.activity.getString(R.string.mobo_order_cancel_hint));

		adapter.dialog.setNegativeButton(this.adapter.activity.getString(R.string.mobo_no), null);
		this.adapter.dialog.setPositiveButton(this.adapter.activity.getString(R.string.mobo_order_cancel), new CancelOrderConfirmListener(adapter, orderId));
		this.adapter.dialog.show();
	}
}
