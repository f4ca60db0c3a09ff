/*
 * Caches the tag and keyword TextViews of one history row; it is stored as the row's tag so
 * recycled rows skip findViewById.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.widget.TextView;

final class HistoryViewHolder {
	final SearchKeyView searchKey;

	HistoryViewHolder(SearchKeyView searchKey2) {
		searchKey = searchKey2;
	}

	TextView tagView;
	TextView nameView;
}
