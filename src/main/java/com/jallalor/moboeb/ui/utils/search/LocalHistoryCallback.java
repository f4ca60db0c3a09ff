/*
 * Receives the saved search history loaded for the key view and replaces the list contents with
 * it. It marks the list as local history so the clear footer may appear. The other callbacks are
 * empty, so a failed load leaves the list as it was.
 */
package com.jallalor.moboeb.ui.utils.search;

import com.jallalor.moboeb.data.AddressListListener;

import java.util.ArrayList;

final class LocalHistoryCallback implements AddressListListener {
	final SearchKeyView searchKey;

	LocalHistoryCallback(SearchKeyView searchKey2) {
		searchKey = searchKey2;
	}

	@Override
	public final void onLoadStart() {
	}

	@Override
	public final void onLoaded(Object o) {
		ArrayList data = (ArrayList) o;
		if (data != null) {
			// The flag is set here, so the check below adds the footer only when the loaded
			// history is non-empty and removes it otherwise.
			searchKey.historyList.isUserForLocalHistory = true;
			searchKey.historyList.data.clear();
			searchKey.historyList.data.addAll(data);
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

	@Override
	public final void onUnauthorized() {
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
