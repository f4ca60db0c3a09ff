/*
 * Handles the cancel button: it hides the soft keyboard using the search box's window token, then
 * finishes the activity.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.view.View;

import com.jallalor.moboeb.util.AppUtils;

final class ExitOnClickListener implements View.OnClickListener {
	final SearchActivity activity;

	ExitOnClickListener(SearchActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.hideSoftInput(activity, activity.searchEdit.getWindowToken());
		activity.finish();
		activity.overridePendingTransition(-1, -1);
	}
}
