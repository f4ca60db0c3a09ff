/*
 * Clears search history when the list footer is clicked. It deletes the stored history rows
 * through the content provider, empties the in-memory list, and then updates the footer and
 * adapter to match.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.view.View;

import com.jallalor.moboeb.datasets.MoboProvider;

final class ClearHistoryListener implements View.OnClickListener {
	final SearchKeyView searchKey;

	ClearHistoryListener(SearchKeyView searchKey2) {
		searchKey = searchKey2;
	}

	@Override
	public final void onClick(View v) {
		searchKey.activity.getContentResolver().delete(MoboProvider.searchHistoryUri, null, null);
		// Because the list was just cleared, the size check below is false, so the else branch
		// runs and removes the footer if one is attached.
		searchKey.historyList.data.clear();
		// 刷新列表
		if (searchKey.historyList.isUserForLocalHistory
				&& searchKey.historyList.data.size() > 0) {
			if (searchKey.listView.getFooterViewsCount() == 0)
				searchKey.listView.addFooterView(
						searchKey.footerView);
		} else if (searchKey.listView.getFooterViewsCount() > 0)
			searchKey.listView.removeFooterView(
					searchKey.footerView);
		searchKey.adapter.notifyDataSetChanged();
	}
}
