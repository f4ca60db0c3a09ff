/*
 * Keeps the order pager in step with its pages: once a swipe settles, it loads the visible page on
 * first view and enables the activity's swipe only on the first tab. Selection changes are
 * forwarded to the fragment.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.support.v4.view.ViewPager;

import com.jallalor.moboeb.ui.common.EFragmentActivity;

final class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderManageFragment fragment;

	OrderPageChangeListener(OrderManageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onPageScrollStateChanged(int state) {
		// 0 is ViewPager's idle state, so loading waits until scrolling stops.
		if (state == 0) {
			int page = fragment.viewPager.getCurrentItem();
			OrderStatusPage statusPage = (OrderStatusPage) fragment.listViews.get(OrderManageFragment.toOrderType(page));
			statusPage.loadIfNeeded();

			EFragmentActivity activity = (EFragmentActivity) fragment.activity;
			activity.setSwipeEnabled((page) == 0);
		}
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		this.fragment.selectOrderType(position);
	}
}
