/*
 * Callbacks that AddressListLoader and AddressListCallback use to report an address-list load's
 * progress and outcome.
 */
package com.jallalor.moboeb.data;

public interface AddressListListener {
    void onError(Object obj);

    void onLoadStart();

    void onLoaded(Object obj);

    void onRefreshError(Object obj);

    void onRefreshStart();

    void onUnauthorized();
}
