/*
 * Loads the next page of results when scrolling stops with the last list item visible.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.widget.AbsListView;

final class ScrollLoadListener implements android.widget.AbsListView.OnScrollListener {
	final SearchResultView resultView;

	ScrollLoadListener(SearchResultView resultView2) {
		resultView = resultView2;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// The item count includes the footer, so the end is reached when the footer row is
		// visible. A request is sent only while page is below total; for example, page 2 of 3
		// loads page 3.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			if (view.getLastVisiblePosition() == (view.getCount() - 1))
				if (resultView.resultList.page < resultView.resultList.total)
					resultView.resultLoader.search(
							resultView.resultList.timestamp,
							resultView.activity, resultView.host.tagIds,
							resultView.host.keyword,
							resultView.resultList.page + 1, false);
	}
}
