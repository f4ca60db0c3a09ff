/*
 * Requests the next page when scrolling stops with the last list row visible and the presenter
 * still reports more pages.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {
	final CreditsProductListFragment fragment;

	ScrollListener(CreditsProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// 加载下一页
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // getCount includes header and footer rows, so reaching the footer counts as the end:
            // 10 products with one header and a footer give a count of 12 and a last position of
            // 11.
            if (fragment.listView.getLastVisiblePosition() == fragment.listView.getCount() - 1) {
            	if(fragment.presenter.hasMorePages()){
            		fragment.presenter.loadNextPage(fragment.topicId);
            	}
            }
        }
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
