/*
 * Receives the credit history loader's outcomes through the FavorListListener interface and
 * updates CreditsHistoryActivity. Page and refresh results close the pull-to-refresh animation,
 * hide the message view and call updateList. Error outcomes show the response through
 * ResponseErrorHandler, and onEmptyPage does nothing.
 */
package com.jallalor.moboeb.ui.unit.credits;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class HistoryCallback
implements FavorListListener {
    final CreditsHistoryActivity activity;

    HistoryCallback(CreditsHistoryActivity creditsHistoryActivity) {
        this.activity = creditsHistoryActivity;
    }

    @Override
    public final void onEmptyPage() {
    }

    @Override
    public final void onRefreshing(Object object) {
        this.activity.refreshListView.onRefreshComplete();
        this.activity.messageView.hideLoading();
        ResponseErrorHandler.showResponseError(this.activity.appContext, object);
    }

    @Override
    public final void onPageLoaded() {
        this.activity.refreshListView.onRefreshComplete();
        this.activity.messageView.setVisibility(View.INVISIBLE);
        this.activity.updateList();
    }

    @Override
    public final void onError(Object object) {
        ResponseErrorHandler.showResponseError(this.activity.appContext, object);
    }

    @Override
    public final void onRefreshEmpty() {
        // An empty refresh ends paging, so updateList drops the footer.
        this.activity.hasMore = false;
        this.activity.messageView.setVisibility(View.INVISIBLE);
        this.activity.updateList();
        this.activity.refreshListView.onRefreshComplete();
    }

    @Override
    public final void onErrorRetry(Object object) {
        this.activity.refreshListView.onRefreshComplete();
        this.activity.messageView.setVisibility(View.INVISIBLE);
        ResponseErrorHandler.showResponseError(this.activity.appContext, object);
    }

    @Override
    public final void onUnauthorized() {
        // Also stops paging and rebinds, but leaves the refresh animation and the message view as
        // they are.
        this.activity.hasMore = false;
        this.activity.updateList();
    }

    @Override
    public final void onMoreLoaded() {
        this.activity.updateList();
    }

    /**
     * Only closes the refresh animation; the list and the message view stay unchanged.
     */
    @Override
    public final void onLoginRequired() {
        this.activity.refreshListView.onRefreshComplete();
    }
}
