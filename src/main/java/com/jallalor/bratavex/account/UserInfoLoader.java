package com.jallalor.bratavex.account;

import android.content.Context;

import com.android.volley.Request.Method;
import com.jallalor.moboeb.data.BaseLoader;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.bratavex.bean.UserInfoBean;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

import java.util.Hashtable;

/**
 * Fetches the user and credits fields for the stored uid; the callback copies them into
 * UserInfoPrefs.
 */
public final class UserInfoLoader extends BaseLoader {
    LoadListener listener;

    /**
     * The fields go in params: ApiRequest appends the query after the URL's "?". listener may be
     * null, and the callback checks it.
     */
    public final void load(Context context) {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("fields", "user,credits");
        ApiRequest.request(context, Method.GET, "https://api.app.example/app/api/userinfo/" + UserInfoPrefs.getInstance(context).getUid() + "?", params, UserInfoBean.class, new UserInfoLoadCallback(this, context));
    }
}
