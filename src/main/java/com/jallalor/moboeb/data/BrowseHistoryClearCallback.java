/*
 * Reports the outcome of a browse-history clear request to the BrowseHistoryClearer's listener.
 * Status 1000 gives onLoaded with null; anything else gives onLoadError.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class BrowseHistoryClearCallback extends ResponseListener {
    private final BrowseHistoryClearer clearer;

    BrowseHistoryClearCallback(BrowseHistoryClearer browseHistoryClearer) {
        this.clearer = browseHistoryClearer;
    }

    @Override
    public final void onCache(Object response) {
    }

    @Override
    public final void onError(VolleyError error) {
        // The listener is used here without a null check, so one must be set on the clearer before
        // a reply or error arrives.
        clearer.listener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object response) {
        RespStatusResultBean bean = (RespStatusResultBean) response;
        super.onResponse(bean);
        if (bean != null && bean.status == 1000) {
            clearer.listener.onLoaded(null);
        } else {
            clearer.listener.onLoadError(bean);
        }
    }
}
