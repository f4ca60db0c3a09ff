/*
 * Reloads history from page 1 when the user pulls the list down.
 */
package com.jallalor.moboeb.ui.unit.history;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
    final BrowsHistoryActivity activity;

    RefreshListener(BrowsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh is the only caller that passes true for this request.
        activity.historyLoader.loadPage(activity.context, 1, 0, true);
    }
}
