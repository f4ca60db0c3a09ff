package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.FavorActionListener;

/**
 * Status codes: start 2, success 1, error 0.
 */
final class LoadStatusCallback implements FavorActionListener {
    
    final GoodsDetailActivity activity;

    LoadStatusCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(String message) {
    }

    @Override
    public void onError(Object error) {
        activity.togglePageStatus(0);
    }

    @Override
    public void onStart() {
        activity.togglePageStatus(2);
    }

    @Override
    public void onSuccess(Object data) {
        activity.togglePageStatus(1);
    }

    @Override
    public void onFinish() {
    }
}
