/*
 * Handles a click on a history row. It copies the entry's tag ids, tag name, keyword, keyword name
 * and title onto the activity, then shows results with a new search, which reads those same
 * fields.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.view.View;

import com.jallalor.moboeb.bean.SearchMendBean;

final class HistoryItemClickListener implements View.OnClickListener {
	final HistoryAdapter adapter;
	final SearchMendBean bean;

	HistoryItemClickListener(HistoryAdapter adapter2, SearchMendBean bean2) {
		adapter = adapter2;
		bean = bean2;
	}

	@Override
	public final void onClick(View v) {
		final SearchActivity host = adapter.searchKey.host;
		host.tagIds = this.bean.search.tagids;
		host.tagName = this.bean.tag_name;
		host.keyword = this.bean.search.keyword;
		host.keywordName = this.bean.keyword_name;
		host.title = this.bean.search.title;
		host.showResult(true);
	}
}
