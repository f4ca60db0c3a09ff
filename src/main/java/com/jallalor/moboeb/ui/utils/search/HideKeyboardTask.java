/*
 * Opens the soft keyboard on the search box; onCreate posts this task 100 ms after showing the
 * keyword view.
 */
package com.jallalor.moboeb.ui.utils.search;

import com.jallalor.moboeb.util.AppUtils;

final class HideKeyboardTask implements Runnable {
	 final SearchActivity activity;

	 HideKeyboardTask(SearchActivity a) {
		activity = a;
	}

	@Override
	 public final void run() {
		AppUtils.showSoftInput2(activity, activity.searchEdit);
	}
}
