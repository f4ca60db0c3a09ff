/*
 * Loads the next favorites page when scrolling stops with the last list position visible.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {

	final FaverGoodsFragment fragment;
	
	ListScrollListener(FaverGoodsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer, so this holds when the footer row itself is in view.
		if (scrollState == SCROLL_STATE_IDLE
				&& (fragment.listView.getLastVisiblePosition() == (fragment.listView
						.getCount() - 1))) {
			// With page 1 of total 3 it asks for page 2 and passes the stored timestamp; on the
			// last page it removes the footer instead.
			if (fragment.favorList.page < fragment.favorList.total) {
				fragment.favorLoader.loadFavorList(
						fragment.context, fragment.favorList.page + 1,
						fragment.favorList.timestamp, false);
			} else {
				fragment.listView.removeFooterView(fragment.footerView);
			}
		}
	}

}
