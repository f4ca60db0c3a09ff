/*
 * Maps a favourite request's lifecycle onto activity.updateFavorState: 2 when it starts, 1 when it
 * succeeds and 0 when it fails. onFinished and onEmpty do nothing.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.FavorActionListener;

final class LoadStatusCallback implements FavorActionListener {
    
    final GoodsDetailActivity activity;

    LoadStatusCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(String message) {
    }

    @Override
    public void onLoadError(Object error) {
        activity.updateFavorState(0);
    }

    @Override
    public void onLoadStart() {
        activity.updateFavorState(2);
    }

    @Override
    public void onLoaded(Object data) {
        activity.updateFavorState(1);
    }

    @Override
    public void onEmpty() {
    }
}
