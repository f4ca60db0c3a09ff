/*
 * Reloads the fragment's topic with the same arguments as the first load when the message view
 * reports an error click.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import android.view.View;

/**
 * 错误信息点击事件
 */
final class RetryClickListener implements View.OnClickListener {
	final CreditsProductListFragment fragment;

	RetryClickListener(CreditsProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.presenter.refreshProducts(fragment.topicId, false);
	}
}
