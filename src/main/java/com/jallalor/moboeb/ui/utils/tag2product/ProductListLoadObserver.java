/*
 * Turns load callbacks from the product search into view state on the host TagProductListView.
 * Each callback sets which of the list and the message view is shown, whether pull-to-refresh is
 * finished, and which footer mode updateFooter shows. Errors are reported to the user through
 * ResponseErrorHandler.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class ProductListLoadObserver implements FavorListListener
{
    final TagProductListView view;

    ProductListLoadObserver(TagProductListView view)
    {
        this.view = view;
    }

    @Override
    public final void onEmptyPage()
    {
        // Hides the list and shows the loading message; pull-to-refresh is not completed here.
        this.view.refreshListView.setVisibility(View.INVISIBLE);
        this.view.msgView.showLoading();
    }

    @Override
    public final void onRefreshing(Object error)
    {
        // Ends the refresh and hides the list behind the error message, whose retry starts again
        // from page 1. The footer is reset to loading mode.
        this.view.refreshListView.onRefreshComplete();
        this.view.refreshListView.setVisibility(View.INVISIBLE);
        this.view.msgView.showError();

        this.view.updateFooter(false);

        ResponseErrorHandler.showResponseError(this.view.activity, error);
    }

    @Override
    public final void onPageLoaded()
    {
        this.view.refreshListView.onRefreshComplete();
        this.view.refreshListView.setVisibility(View.VISIBLE);
        this.view.msgView.setVisibility(View.INVISIBLE);

        this.view.updateFooter(false);
    }

    @Override
    public final void onError(Object error)
    {
        // Only the footer switches to its error tips, so rows already loaded stay on screen and
        // tapping the tips retries the next page.
        ResponseErrorHandler.showResponseError(this.view.activity, error);

        this.view.updateFooter(true);
    }

    @Override
    public final void onRefreshEmpty()
    {
        this.view.refreshListView.onRefreshComplete();
        this.view.refreshListView.setVisibility(View.INVISIBLE);
        this.view.msgView.showEmpty();

        this.view.updateFooter(false);
    }

    @Override
    public final void onErrorRetry(Object error)
    {
        this.view.refreshListView.onRefreshComplete();
        ResponseErrorHandler.showResponseError(this.view.activity, error);
    }

    @Override
    public final void onUnauthorized()
    {
        this.view.updateFooter(false);
    }

    @Override
    public final void onLoginRequired()
    {
        // Only stops the refresh indicator; the list and the message view keep their state.
        this.view.refreshListView.onRefreshComplete();
    }

    @Override
    public final void onMoreLoaded()
    {
        this.view.updateFooter(false);
    }
}
