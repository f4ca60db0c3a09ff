/*
 * Turns loader events into UI states for the result view: the pull list, the message view
 * (loading, error or empty) and the load-more footer. Several handlers end the pull-refresh
 * animation and call updateFooter, which also rebinds the adapter so new rows appear.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class ResultCallback implements FavorListListener {
	final SearchResultView resultView;

	ResultCallback(SearchResultView resultView2) {
		resultView = resultView2;
	}

	@Override
	public final void onEmptyPage() {
		// Hides the list and shows the loading state, then scrolls back to row 0 so a fresh first
		// page starts at the top.
		resultView.refreshView.setVisibility(View.INVISIBLE);
		resultView.messageView.showLoading();
		resultView.listView.setSelection(0);
	}

	@Override
	public final void onRefreshing(Object e) {
		resultView.refreshView.onRefreshComplete();
		resultView.refreshView.setVisibility(View.INVISIBLE);
		// The error state on the message view offers a retry click that starts over from page 1.
		resultView.messageView.showError();
		resultView.updateFooter(false);
		ResponseErrorHandler.showResponseError(
				resultView.activity, e);
	}

	@Override
	public final void onPageLoaded() {
		resultView.refreshView.onRefreshComplete();
		resultView.refreshView.setVisibility(View.VISIBLE);
		resultView.messageView.setVisibility(View.INVISIBLE);
		resultView.updateFooter(false);
	}

	@Override
	public final void onError(Object e) {
		// Only the footer switches to its tap-to-retry tip; rows already loaded stay visible.
		resultView.updateFooter(true);
		ResponseErrorHandler.showResponseError(
				resultView.activity, e);
	}

	@Override
	public final void onRefreshEmpty() {
		resultView.refreshView.onRefreshComplete();
		resultView.refreshView.setVisibility(View.INVISIBLE);
		resultView.messageView.showEmpty();
		resultView.updateFooter(false);
	}

	@Override
	public final void onErrorRetry(Object e) {
		resultView.refreshView.onRefreshComplete();
		ResponseErrorHandler.showResponseError(
				resultView.activity, e);
	}

	@Override
	public final void onUnauthorized() {
		resultView.updateFooter(false);
	}

	@Override
	public final void onMoreLoaded() {
		resultView.updateFooter(false);
	}

	@Override
	public final void onLoginRequired() {
		resultView.refreshView.onRefreshComplete();
	}
}
