/*
 * Runs a plain keyword search when the keyboard's search action fires: the trimmed text becomes
 * the keyword, keyword name and title, and any tag filter is cleared.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class SearchEditorActionListener implements
		OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity a) {
		activity = a;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			final String keyword = activity.searchEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(keyword)) {
				activity.tagIds = "";
				activity.tagName = "";
				activity.keyword = keyword;
				activity.keywordName = keyword;
				activity.title = keyword;
				activity.showResult(true);
			}
			// The search action is reported as handled even when the text is blank; other actions
			// return false.
			handled = true;
		} else
			handled = false;
		return handled;
	}
}
