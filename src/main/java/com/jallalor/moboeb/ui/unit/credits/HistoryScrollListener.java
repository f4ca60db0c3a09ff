/*
 * Drives paging for the credit history list when a scroll settles on its last row.
 */
package com.jallalor.moboeb.ui.unit.credits;

import android.widget.AbsListView;

final class HistoryScrollListener
implements AbsListView.OnScrollListener {
    final CreditsHistoryActivity activity;

    HistoryScrollListener(CreditsHistoryActivity creditsHistoryActivity) {
        this.activity = creditsHistoryActivity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int n) {
        // 0 is SCROLL_STATE_IDLE, and getCount includes header and footer. Reaching the end
        // requests entries after lastCreateTime when hasMore is true, and otherwise removes the
        // footer.
        if (n == 0 && this.activity.listView.getLastVisiblePosition() == this.activity.listView.getCount() - 1) {
            if (this.activity.hasMore) {
                this.activity.historyLoader.loadHistory(this.activity.appContext, this.activity.lastCreateTime, false);
            } else {
                this.activity.listView.removeFooterView(this.activity.footerView);
            }
        }
    }
}
