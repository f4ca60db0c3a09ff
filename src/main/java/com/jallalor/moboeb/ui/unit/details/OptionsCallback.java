/*
 * Listener set on the options view's GoodDetailLoader. A successful load tells the detail holder
 * that the detail changed, and an error shows the response error through the shared handler.
 * Start, refresh and unauthorized events are ignored.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.AddressListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class OptionsCallback implements AddressListListener {
    final ProductOptionsView optionsView;

    OptionsCallback(ProductOptionsView paramAddrOptView) {
        this.optionsView = paramAddrOptView;
    }

    @Override
    public final void onError(Object paramObject) {
        ResponseErrorHandler.showResponseError(this.optionsView.context, paramObject);
    }

    @Override
    public final void onLoadStart() {

    }

    @Override
    public final void onLoaded(Object paramObject) {
        // The loaded object is not read here; only the holder is notified.
        optionsView.detailHolder.notifyDetailChanged();
    }

    @Override
    public final void onRefreshStart() {

    }

    @Override
    public final void onRefreshError(Object arg1) {

    }

    @Override
    public final void onUnauthorized() {

    }
}
