/*
 * List listener for recommended products. When a page arrives it hands activity.productList.data
 * to rcmView, and on a retryable error it shows the response error; every other outcome is
 * ignored.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class ProductLoadCallback implements FavorListListener {
    
    final GoodsDetailActivity activity;

    ProductLoadCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreLoaded() {
    }

    @Override
    public void onErrorRetry(Object error) {
        ResponseErrorHandler.showResponseError(activity.appContext, error);
    }

    @Override
    public void onLoginRequired() {
        
    }

    @Override
    public void onRefreshEmpty() {

    }

    @Override
    public void onEmptyPage() {
        
    }

    @Override
    public void onError(Object error) {
        
    }

    @Override
    public void onPageLoaded() {
        // Reads the list from the activity rather than from a callback argument, so productList
        // must be filled before this fires.
        activity.rcmView.updateProducts(activity.productList.data);
    }

    @Override
    public void onUnauthorized() {
        
    }

    @Override
    public void onRefreshing(Object data) {
        
    }
}
