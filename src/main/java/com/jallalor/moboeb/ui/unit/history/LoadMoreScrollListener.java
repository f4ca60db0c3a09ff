/*
 * Loads the next history page when scrolling stops with the last row, including the footer, in
 * view, or removes the footer when no pages remain.
 */
package com.jallalor.moboeb.ui.unit.history;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final BrowsHistoryActivity activity;

    LoadMoreScrollListener(BrowsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count includes the footer. For example, 20 products plus the footer give a count of
        // 21, so this fires when position 20 is visible.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.listView.getLastVisiblePosition() == activity.listView.getCount() - 1) {
            if (activity.favorList.page < activity.favorList.total) {
                // For example, page 1 of total 3 requests page 2. The stored timestamp is passed
                // along, while a fresh load uses 0.
                activity.historyLoader.loadPage(activity.context, activity.favorList.page + 1, activity.favorList.timestamp, false);
            } else {
                activity.listView.removeFooterView(activity.footerView);
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
