/*
 * Refreshes the fragment's topic when the list is pulled down, passing true where the first load
 * and retries pass false.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

/**
 *
 * 下拉刷新事件
 */
final class PullRefreshListener implements OnRefreshListener {
	final CreditsProductListFragment fragment;

	PullRefreshListener(CreditsProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.presenter.refreshProducts(fragment.topicId + "", true);
	}
}
