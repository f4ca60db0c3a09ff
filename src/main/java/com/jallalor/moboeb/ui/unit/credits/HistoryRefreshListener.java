/*
 * Pull-to-refresh handler for the credit history: it re-enables paging and asks for the first
 * page, cursor 0, with the last flag set to true.
 */
package com.jallalor.moboeb.ui.unit.credits;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class HistoryRefreshListener
implements OnRefreshListener {
    final CreditsHistoryActivity activity;

    HistoryRefreshListener(CreditsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.hasMore = true;
        this.activity.historyLoader.loadHistory(this.activity.appContext, 0L, true);
    }
}
