/*
 * Handles pull-to-refresh: it reloads page 1 with timestamp 0 and the refresh flag set, using the
 * activity's current tag ids and keyword.
 */
package com.jallalor.moboeb.ui.utils.search;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {
	final SearchResultView resultView;

	PullRefreshListener(SearchResultView host2) {
		resultView = host2;
	}

	@Override
	public final void onRefresh() {
		resultView.resultLoader.search(0,
				resultView.activity, resultView.host.tagIds,
				resultView.host.keyword, 1, true);
	}
}
