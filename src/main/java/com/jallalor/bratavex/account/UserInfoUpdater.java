/*
 * Sends a single profile field change as a PUT to the current user's info URL, allowing one
 * request at a time.
 */
package com.jallalor.bratavex.account;

import android.app.Activity;

import com.android.volley.Request.Method;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.data.BaseLoader;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

import java.util.Hashtable;

public final class UserInfoUpdater extends BaseLoader {
    LoadListener listener;
    // Set while an update request is in flight, so requests don't overlap.
    boolean busy = false;

    /**
     * A call made while busy is true returns without sending or notifying the listener, so the
     * value is dropped rather than queued. setListener must run first because onLoadStart is
     * called without a null check.
     */
    public final void update(Activity context, String key, String value) {
        if (busy) return;
        busy = true;
        listener.onLoadStart();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put(key, value);
        ApiRequest.request(context, Method.PUT, "https://api.app.example/app/api/userinfo/" + UserInfoPrefs.getInstance(context).getUid(), params, RespStatusResultBean.class, new UserInfoUpdateCallback(this));
    }

    public final void setListener(LoadListener listener) {
        this.listener = listener;
    }
}
