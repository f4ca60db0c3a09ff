/*
 * Sends the app's init request with an empty parameter map. InitResponseListener reports the
 * result to the listener set here, which is optional because every use of it is null-checked.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.bean.InitBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class RequestQueue extends BaseLoader
{
    LoadListener listener;

    public final void load(Context context)
    {
        if (listener != null)
            listener.onLoadStart();
        ApiRequest.request(context, 0, "http://gateway.mallapp.example/mall/api/init?", new Hashtable(), InitBean.class, new InitResponseListener(this));
    }

    public final void setListener(LoadListener listener)
    {
        this.listener = listener;
    }
}
