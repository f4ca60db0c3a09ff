/*
 * Pull-to-refresh handler: reloads the page's status with force set, unlike the empty-view retry,
 * which passes false.
 */
package com.jallalor.moboeb.ui.unit.order;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class OrderRefreshListener implements OnRefreshListener {
	final OrderStatusPage page;

	OrderRefreshListener(OrderStatusPage page) {
		this.page = page;
	}

	public final void onRefresh() {
		page.loadOrders(page.status, true);
	}
}
