/*
 * Starts a request for the current user's address list, with the AppSession user id appended to
 * the path. The reply goes to an AddressListCallback, which reports to the listener set here.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.AddressListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class AddressListLoader extends BaseLoader {
    AddressListListener listener;

    Context context;

    public AddressListLoader(Context context) {
        this.context = context;
    }

    public final void setListener(AddressListListener presenter) {
        this.listener = presenter;
    }

    public final void loadAddresses(boolean refresh) {
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        // A refresh skips onLoadStart; its failed statuses and network errors are reported through
        // onRefreshError instead of onError.
        if (this.listener != null && !refresh) {
            this.listener.onLoadStart();
        }
        ApiRequest.request(context, 0, "http://trade.shop.example/ark_trade/api/addresses/" + AppSession.getInstance().getUserId(), hashtable, AddressListBean.class, new AddressListCallback(this, refresh));
    }
}
