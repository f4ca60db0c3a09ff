/*
 * Turns FavorListLoader results into screen updates. It ends the pull-refresh indicator, shows,
 * hides or switches the status view, reports errors, and redraws through refreshList.
 */
package com.jallalor.moboeb.ui.unit.history;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class HistoryLoadListener implements FavorListListener {
    final BrowsHistoryActivity activity;

    HistoryLoadListener(BrowsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRetry(Object error) {
        activity.refreshListView.onRefreshComplete();
        ResponseErrorHandler.showResponseError(activity.context, error);
    }

    @Override
    public final void onPageLoaded() {
        activity.refreshListView.onRefreshComplete();
        // Once a page has arrived, the status view is hidden so the list shows.
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.refreshList();
    }

    @Override
    public final void onEmptyPage() {}

    @Override
    public final void onLoginRequired() {
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public final void onRefreshEmpty() {
        // The empty-history message is shown, and refreshList still runs so the adapter and footer
        // match the empty data.
        activity.loadingView.showMessage(R.string.mobo_have_no_history);
        activity.refreshListView.onRefreshComplete();
        activity.refreshList();
    }

    @Override
    public final void onRefreshing(Object error) {
        // The status view's error state is what makes RetryClickListener's tap available.
        activity.loadingView.showError();
        ResponseErrorHandler.showResponseError(activity.context, error);
    }

    @Override
    public final void onError(Object error) {
        // Only a message is shown; the list and the refresh indicator are left as they are.
        ResponseErrorHandler.showResponseError(activity.context, error);
    }

    @Override
    public final void onMoreLoaded() {
        // refreshList also drops the footer once the newly reached page equals total.
        activity.refreshList();
    }

    @Override
    public final void onUnauthorized() {
        activity.refreshList();
    }
}
