/*
 * Turns FavorListPresenter outcomes into fragment updates. Successful loads call updateList,
 * failures show the error through ResponseErrorHandler, and several outcomes also end the
 * pull-to-refresh indicator.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class FavorDataListener implements
		FavorListListener {

	final FaverGoodsFragment fragment;

	FavorDataListener(FaverGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefreshEmpty() {
		fragment.updateList();
		fragment.refreshView.onRefreshComplete();

		// The empty message is shown after updateList has already refreshed the rows from the
		// emptied bean.
		fragment.msgView.showMessage(R.string.mobo_you_have_no_favor);
	}

	@Override
	public final void onRefreshing(Object error) {
		// The error state carries the retry listener set in onCreateView, and tapping it reloads
		// page 1.
		fragment.msgView.showError();
		fragment.refreshView.onRefreshComplete();

		ResponseErrorHandler.showResponseError(fragment.context, error);
	}

	@Override
	public void onLoginRequired() {
		fragment.refreshView.onRefreshComplete();
	}

	@Override
	public final void onErrorRetry(Object error) {
		fragment.refreshView.onRefreshComplete();
		ResponseErrorHandler.showResponseError(fragment.context, error);
	}

	@Override
	public final void onMoreLoaded() {
		fragment.updateList();
	}

	@Override
	public final void onPageLoaded() {
		// INVISIBLE hides the loading message once a page has arrived.
		fragment.msgView.setVisibility(View.INVISIBLE);
		fragment.updateList();

		fragment.refreshView.onRefreshComplete();
	}

	@Override
	public final void onError(Object error) {
		ResponseErrorHandler.showResponseError(fragment.context, error);
	}

	@Override
	public final void onEmptyPage() {
		// Empty.
	}

	@Override
	public final void onUnauthorized() {
		fragment.updateList();
	}

}
