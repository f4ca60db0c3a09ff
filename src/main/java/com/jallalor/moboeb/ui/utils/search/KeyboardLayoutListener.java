/*
 * Infers whether the soft keyboard is open from global layout changes and switches screens
 * accordingly. When the keyboard opens, the keyword view is shown. When it closes, earlier results
 * are shown, or the screen is closed if no search has run yet.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final SearchActivity host;
	final View rootView;

	KeyboardLayoutListener(SearchActivity host2, View rootView2) {
		host = host2;
		rootView = rootView2;
	}

	@Override
	public final void onGlobalLayout() {
		final Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		// a height difference over 100px means the soft keyboard is open
		final int heightDiff = rootView.getRootView().getHeight()
				- (r.bottom - r.top);
		// keyboardShown makes each open or close act once, since layout passes keep arriving while
		// the state stays the same.
		if ((heightDiff > 100) && !host.keyboardShown) {
			host.keyboardShown = true;
			host.showKeyView();
		} else if ((heightDiff <= 100) && host.keyboardShown) {
			host.keyboardShown = false;
			if (host.searchResultView.hasSearched)
				host.showResult(false);
			else {
				host.finish();
				host.overridePendingTransition(-1, -1);
			}
		}
	}
}
