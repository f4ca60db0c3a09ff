/*
 * Retries from the message view's error state: it restarts the search at page 1 with timestamp 0
 * and without the refresh flag.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	final SearchResultView resultView;

	RetryClickListener(SearchResultView searchResultView) {
		resultView = searchResultView;
	}

	@Override
	public final void onClick(View v) {
		resultView.resultLoader.search(0,
				resultView.activity, resultView.host.tagIds,
				resultView.host.keyword, 1, false);
	}
}
