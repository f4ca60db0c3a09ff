/*
 * Implements AddressListListener for the web detail screen with every callback empty, so load,
 * refresh, error and unauthorized events are all ignored.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.AddressListListener;

final class WebDetailLoadCallback implements AddressListListener {
    final WebDetailActivity activity;

    WebDetailLoadCallback(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onLoaded(Object data) {
    }

    @Override
    public final void onUnauthorized() {
    }

    @Override
    public final void onError(Object error) {
    }

    @Override
    public final void onRefreshStart() {
    }

    @Override
    public final void onRefreshError(Object error) {
    }
}
