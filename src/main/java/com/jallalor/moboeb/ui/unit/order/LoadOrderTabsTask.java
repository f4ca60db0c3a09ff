/*
 * Adds status pages for the WAIT_PAY, WAIT_SHIP and WAIT_CONFIRM tabs to the fragment's page map
 * under keys 1 to 3, then notifies the pager adapter of the change.
 */
package com.jallalor.moboeb.ui.unit.order;

final class LoadOrderTabsTask implements Runnable {
	final OrderManageFragment fragment;

	LoadOrderTabsTask(OrderManageFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		fragment.listViews.put(1, new OrderStatusPage(fragment.activity, OrderTab.WAIT_PAY));
		fragment.listViews.put(2, new OrderStatusPage(fragment.activity, OrderTab.WAIT_SHIP));
		fragment.listViews.put(3, new OrderStatusPage(fragment.activity, OrderTab.WAIT_CONFIRM));
		fragment.pagerAdapter.notifyDataSetChanged();
	}
}
