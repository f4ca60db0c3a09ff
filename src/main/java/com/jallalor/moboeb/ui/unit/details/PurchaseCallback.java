/*
 * Listener whose every outcome except the start callbacks ends the pull-to-refresh state.
 * Unauthorized and error results make the message view and bottom image visible, and onError also
 * shows the error state and the response error. A successful load hides both views and starts the
 * dependent work: recommendations, the first comment page, a screen refresh and a detail-model
 * notification.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

import com.jallalor.moboeb.data.AddressListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class PurchaseCallback implements AddressListListener {
    
    final GoodsDetailActivity activity;

    PurchaseCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike onError, no error state or message is shown here; the views are only made visible.
     */
    @Override
    public void onUnauthorized() {
        activity.refreshView.onRefreshComplete();
        activity.msgView.setVisibility(View.VISIBLE);
        activity.bottomImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Object error) {
        activity.refreshView.onRefreshComplete();
        activity.msgView.showError();
        activity.msgView.setVisibility(View.VISIBLE);
        activity.bottomImage.setVisibility(View.VISIBLE);
        ResponseErrorHandler.showResponseError(activity.appContext, error);
    }

    @Override
    public void onRefreshStart() {
        
    }

    @Override
    public void onLoadStart() {
        
    }

    @Override
    public void onLoaded(Object data) {
        // Read before onRefreshComplete so the branch below knows whether this load came from a pull.
        boolean flag = activity.refreshView.isRefreshing();
        activity.refreshView.onRefreshComplete();
        // Both branches run the same four steps; only their timing differs.
        if (flag) {
            // let the pull-to-refresh animation finish before loading the rest
            activity.handler.postDelayed(new DelayedRequestTask(this), 500);
        } else {
            activity.listLoader.loadRecommendations(activity.appContext, activity.getProductId(), "");
            activity.commentLoader.loadComments(activity.appContext, activity.getProductId(), 1, 0L, false);
            activity.refreshData();
            activity.goodDetailModel.notifyDetailChanged();
        }
        activity.bottomImage.setVisibility(View.GONE);
        activity.msgView.setVisibility(View.GONE);
    }

    /**
     * Leaves the message view and bottom image unchanged, unlike onError.
     */
    @Override
    public void onRefreshError(Object error) {
        activity.refreshView.onRefreshComplete();
        ResponseErrorHandler.showResponseError(activity.appContext, error);
    }
}
