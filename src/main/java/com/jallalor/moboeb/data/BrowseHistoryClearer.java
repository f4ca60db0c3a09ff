/*
 * Sends a request to clear the current user's browse history, with the AppSession user id as the
 * uid parameter. The reply is routed through BrowseHistoryClearCallback to the listener set here.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class BrowseHistoryClearer extends BaseLoader {
    LoadListener listener;

    public final void clearHistory(Context context) {
        // onLoadStart fires before the request is issued, so a listener sees the start before any
        // outcome.
        if (this.listener != null) {
            this.listener.onLoadStart();
        }
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("uid", "" + AppSession.getInstance().getUserId());
        ApiRequest.request(context, 1, "http://product.shop.example/ark_product/api/browse_product/clear", hashtable, RespStatusResultBean.class, new BrowseHistoryClearCallback(this));
    }

    public final void setListener(LoadListener loadListener) {
        this.listener = loadListener;
    }
}
