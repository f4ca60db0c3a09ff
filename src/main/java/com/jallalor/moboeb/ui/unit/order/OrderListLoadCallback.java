/*
 * Maps list-loading events from one order status page onto its views. It stops the pull-to-refresh
 * control and swaps the list and the empty view between loading, error, empty and filled states.
 * The filled, more-loaded, refresh-empty and unauthorized paths rebind the adapter.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class OrderListLoadCallback implements FavorListListener {
    final OrderStatusPage page;

    OrderListLoadCallback(OrderStatusPage page) {
        this.page = page;
    }

    @Override
    public final void onEmptyPage() {
        page.emptyView.setVisibility(View.VISIBLE);
        page.emptyView.showLoading();
    }

    @Override
    public final void onRefreshing(Object o) {
        // This path shows the error state: refresh stopped, list hidden, empty view switched to
        // error and the server error shown.
        page.refreshList.onRefreshComplete();
        // INVISIBLE rather than GONE keeps the list's space in the layout.
        page.listView.setVisibility(View.INVISIBLE);

        page.emptyView.setVisibility(View.VISIBLE);
        page.emptyView.showError();

        ResponseErrorHandler.showResponseError(page.activity, o);
    }

    @Override
    public final void onPageLoaded() {
        page.refreshList.onRefreshComplete();
        page.listView.setVisibility(View.VISIBLE);

        page.emptyView.setVisibility(View.GONE);

        page.bindAdapter();
    }

    @Override
    public final void onLoginRequired() {
        page.refreshList.onRefreshComplete();
    }

    @Override
    public void onError(Object o) {
        ResponseErrorHandler.showResponseError(page.activity, o);
    }

    /**
     * Retry errors are ignored.
     */
    @Override
    public void onErrorRetry(Object o) {
    }

    @Override
    public void onMoreLoaded() {
        // Unlike the first-page path, this one does not call onRefreshComplete.
        page.listView.setVisibility(View.VISIBLE);

        page.emptyView.setVisibility(View.GONE);

        page.bindAdapter();
    }

    @Override
    public void onRefreshEmpty() {
        page.refreshList.onRefreshComplete();
        page.listView.setVisibility(View.INVISIBLE);

        page.emptyView.setVisibility(View.VISIBLE);
        page.showEmptyHint();

        page.bindAdapter();
    }

    @Override
    public final void onUnauthorized() {
        page.bindAdapter();
    }
}
