/*
 * Retry tap on the page's empty or error view: reloads orders for the page's status without
 * forcing a refresh.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class EmptyViewRetryClickListener implements View.OnClickListener {
	final OrderStatusPage page;

	EmptyViewRetryClickListener(OrderStatusPage page) {
		this.page = page;
	}

	public final void onClick(View v) {
		page.loadOrders(page.status, false);
	}
}
