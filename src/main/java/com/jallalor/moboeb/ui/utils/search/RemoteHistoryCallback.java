/*
 * Receives results from the suggestion presenter that the text watcher creates. Suggestions share
 * the key view's historyList and adapter with local history, so a flag records which source
 * currently fills the list.
 */
package com.jallalor.moboeb.ui.utils.search;

import com.jallalor.moboeb.bean.SearchMendListBean;
import com.jallalor.moboeb.data.AddressListListener;

/**
 * Fills the keyword view with suggestions for the typed text, or empties it when there are none.
 */
final class RemoteHistoryCallback implements AddressListListener {
	final SearchKeyView searchKey;

	RemoteHistoryCallback(SearchKeyView searchKey2) {
		searchKey = searchKey2;
	}

	@Override
	public final void onLoadStart() {
	}

	@Override
	public final void onLoaded(Object o) {
		SearchMendListBean data = (SearchMendListBean) o;
		// A null payload keeps whatever rows are already on screen.
		if (data != null) {
			// Suggestions clear the local flag, so the check below always takes the else branch
			// and removes the clear-history footer if it is attached.
			searchKey.historyList.isUserForLocalHistory = false;
			searchKey.historyList.data.clear();
			searchKey.historyList.data.addAll(data.data);
			if (searchKey.historyList.isUserForLocalHistory
					&& searchKey.historyList.data.size() > 0) {
				if (searchKey.listView
						.getFooterViewsCount() == 0)
					searchKey.listView.addFooterView(
							searchKey.footerView);
			} else if (searchKey.listView
					.getFooterViewsCount() > 0)
				searchKey.listView.removeFooterView(
						searchKey.footerView);
			searchKey.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * No suggestions (1020): the list is emptied, so earlier rows don't stay on screen.
	 */
	@Override
	public final void onUnauthorized() {
		searchKey.historyList.isUserForLocalHistory = false;
		searchKey.historyList.data.clear();
		if (searchKey.listView.getFooterViewsCount() > 0)
			searchKey.listView.removeFooterView(searchKey.footerView);
		// The adapter is notified so the list redraws with zero rows.
		searchKey.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(Object e) {
	}

	@Override
	public final void onRefreshStart() {
	}

	@Override
	public final void onRefreshError(Object o) {
	}
}
