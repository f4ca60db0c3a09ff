/*
 * Keeps the keyword list in step with the typed text while the keyword view is visible. Non-blank
 * text asks the suggestion presenter for matches, and blank text reloads the saved history.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jallalor.moboeb.data.SearchSuggestPresenter;

final class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity2) {
		activity = activity2;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		final String keyword = activity.searchEdit.getText().toString().trim();
		// Text changes made while the keyword view is hidden trigger nothing here.
		if (activity.searchKeyView.getVisibility() == View.VISIBLE)
			// 搜索关键词联动
			if (!TextUtils.isEmpty(keyword)) {
				// The presenter is created on the first non-blank text and then reused, with its
				// listener bound to the key view.
				if (activity.searchKeyView.suggestionLoader == null) {
					activity.searchKeyView.suggestionLoader = new SearchSuggestPresenter(activity.searchKeyView.activity);
					activity.searchKeyView.suggestionLoader.setListener(new RemoteHistoryCallback(activity.searchKeyView));
				}
				activity.searchKeyView.suggestionLoader.searchSuggest(keyword);
			} else
				activity.searchKeyView.loadLocalHistory();
	}
}
