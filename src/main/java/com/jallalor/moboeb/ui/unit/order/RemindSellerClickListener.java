/*
 * Remind action for orders in status 2: shows a toast straight away and asks the adapter's
 * presenter to notify the seller, with no confirmation step.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

final class RemindSellerClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final String orderId;

	RemindSellerClickListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	public final void onClick(View v) {
		AppUtils.showToast(adapter.activity, R.string.mobo_order_remind_seller);
		adapter.service.notifySeller(orderId);
	}
}
