/*
 * Handles a click on the footer's error tip: it swaps the tip for the loading indicator and
 * requests the next page, reusing the list's current timestamp with the activity's tag ids and
 * keyword.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
	final SearchResultView resultView;

	LoadMoreClickListener(SearchResultView resultView2) {
		resultView = resultView2;
	}

	@Override
	public final void onClick(View v) {
		resultView.errorTipsView.setVisibility(View.INVISIBLE);
		resultView.loadingView.setVisibility(View.VISIBLE);
		resultView.resultLoader.search(resultView.resultList.timestamp,
				resultView.activity, resultView.host.tagIds,
				resultView.host.keyword, resultView.resultList.page + 1,
				false);
	}

}
