/*
 * Runs after a favorite row is removed: it shows the empty message when no rows remain, or fetches
 * the next page when the list end is visible and more pages exist.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.view.View;

import com.jallalor.moboeb.ui.R;

final class LoadMoreListener implements ListCallback {

	final FaverGoodsFragment fragment;

	LoadMoreListener(FaverGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (fragment.adapter.getCount() == 0) {
			fragment.msgView.showMessage(R.string.mobo_you_have_no_favor);
			fragment.msgView.setVisibility(View.VISIBLE);
			// The list is hidden so that only the empty message shows.
			fragment.listView.setVisibility(View.GONE);
		} else if (fragment.listView.getLastVisiblePosition() == (fragment.listView
				.getCount() - 1) && fragment.favorList.page < fragment.favorList.total) {
			fragment.favorLoader.loadFavorList(fragment.context,
					fragment.favorList.page + 1, fragment.favorList.timestamp, false);
		}
	}

}
