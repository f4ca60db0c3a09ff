package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.FavorActionListener;

/**
 * Start is 2 as in LoadStatusCallback, but here success gives 0 and error gives 1.
 */
final class PageStatusCallback implements FavorActionListener {
    
    final GoodsDetailActivity activity;

    PageStatusCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.togglePageStatus(2);
    }

    @Override
    public void onFinished(String message) {
    }

    @Override
    public void onError(Object error) {
        activity.togglePageStatus(1);
    }

    @Override
    public void onSuccess(Object data) {
        activity.togglePageStatus(0);
    }

    @Override
    public void onFinish() {
    }
}
