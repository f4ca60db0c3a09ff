/*
 * Maps a favourite request's lifecycle onto activity.updateFavorState, with success and failure
 * reversed from LoadStatusCallback: 2 on start, 0 on success and 1 on error. The other callbacks
 * do nothing.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.FavorActionListener;

final class PageStatusCallback implements FavorActionListener {
    
    final GoodsDetailActivity activity;

    PageStatusCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        activity.updateFavorState(2);
    }

    @Override
    public void onFinished(String message) {
    }

    @Override
    public void onLoadError(Object error) {
        activity.updateFavorState(1);
    }

    @Override
    public void onLoaded(Object data) {
        activity.updateFavorState(0);
    }

    @Override
    public void onEmpty() {
    }
}
