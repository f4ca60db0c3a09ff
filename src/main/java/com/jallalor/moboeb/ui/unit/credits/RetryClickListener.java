/*
 * Retry action for the message view's error state. When logged in, it shows loading, re-enables
 * paging and reloads the first page with the last flag off; when logged out, a tap does nothing.
 */
package com.jallalor.moboeb.ui.unit.credits;

import android.view.View;

import com.jallalor.moboeb.AppSession;

final class RetryClickListener
implements View.OnClickListener {
    final CreditsHistoryActivity activity;

    RetryClickListener(CreditsHistoryActivity creditsHistoryActivity) {
        this.activity = creditsHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        AppSession.getInstance();
        if (AppSession.isLoggedIn()) {
            this.activity.messageView.showLoading();
            this.activity.hasMore = true;
            this.activity.historyLoader.loadHistory(this.activity.appContext, 0, false);
        }
    }
}
