/*
 * Loads more orders through the page's presenter when scrolling stops with the last list position
 * visible.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.widget.AbsListView;

final class OrderScrollListener implements AbsListView.OnScrollListener {
	final OrderStatusPage page;

	OrderScrollListener(OrderStatusPage page) {
		this.page = page;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is the idle scroll state; the list's count includes footer views, so a visible footer
		// counts as reaching the end.
		if ((scrollState == 0) && (this.page.listView.getLastVisiblePosition() == this.page.listView.getCount() - 1))
			this.page.service.loadOrders(this.page.status);
	}
}
