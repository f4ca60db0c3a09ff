/*
 * Loads the shipping records for one express id into a caller-owned ExpressResultBean.
 * ExpressResponseListener fills that bean and reports through the LoadListener.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;

import com.jallalor.moboeb.bean.ExpressResultBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class ExpressLoader extends BaseLoader
{
    private Activity activity;
    LoadListener listener;
     ExpressResultBean express;

    public ExpressLoader(Activity activity, ExpressResultBean expressResultBean)
    {
        this.activity = null;
        this.listener = null;
        this.activity = activity;
        express = expressResultBean;
    }

    /**
     * Must be called before load, which calls onLoadStart on the listener without a null check.
     */
    public final void setListener(LoadListener idleListener)
    {
        listener = idleListener;
    }

    public final void load(String expressId)
    {
        listener.onLoadStart();
        Hashtable paramsMap = new Hashtable();
        // The id is appended to the path as given, and the parameter map stays empty.
        String url = "http://orders.mallhost.example/ark_trade/api/shipping/" + expressId;
        ApiRequest.request(activity, 0, url, paramsMap, ExpressResultBean.class, new ExpressResponseListener(this));
    }
}
