/*
 * Handles taps on the status view's error state by reloading history from page 1.
 */
package com.jallalor.moboeb.ui.unit.history;

import android.view.View;

import com.jallalor.moboeb.AppSession;

final class RetryClickListener implements View.OnClickListener {
    final BrowsHistoryActivity activity;

    RetryClickListener(BrowsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When logged out, the tap does nothing and the error state stays.
        if (AppSession.getInstance().isLoggedIn()) {
            activity.loadingView.showLoading();
            activity.historyLoader.loadPage(activity.context, 1, 0, false);
        }
    }
}
