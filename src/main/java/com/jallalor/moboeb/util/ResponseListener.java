package com.jallalor.moboeb.util;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.event.EnabledFlag;

import de.greenrobot.event.EventBus;

/**
 * Callback for delivering parsed responses.
 */
public abstract class ResponseListener<T> {
    /**
     * Called when error response is received.
     * @param error Error details
     */
    public abstract void onError(VolleyError error);

    /**
     * Called when a response is received.
     */
    public void onResponse(T response) {
        // Overrides that do not call super skip this check, so status 1004 would no longer be
        // posted.
        if (response != null && response instanceof RespStatusResultBean) {
            RespStatusResultBean result = (RespStatusResultBean) response;

            // status 1004 is broadcast as an EnabledFlag event
            if (result.status == 1004) {
                EventBus.getDefault().post(new EnabledFlag(true));
            }
        }
    }

    /**
     * Called when a cached response is received.
     */
    public abstract void onCache(T response);
}
