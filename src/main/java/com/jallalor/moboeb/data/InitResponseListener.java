/*
 * Delivers the init reply for this package's RequestQueue loader to its listener, if one is set.
 * Status 1000 goes to onLoaded with the bean; a null body or any other status goes to onLoadError,
 * and a network failure sends null.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.InitBean;
import com.jallalor.moboeb.util.ResponseListener;

final class InitResponseListener extends ResponseListener
{
    final RequestQueue queue;

    InitResponseListener(RequestQueue requestQueue)
    {
        queue = requestQueue;
    }

    @Override
    public final void onError(VolleyError error)
    {
        if (queue.listener != null)
            queue.listener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object response)
    {
        InitBean initBean = (InitBean)response;
        super.onResponse(initBean);
        if (queue.listener != null)
            if (initBean != null && initBean.status == 1000)
                queue.listener.onLoaded(initBean);
            else
                queue.listener.onLoadError(initBean);
    }

    @Override
    public final void onCache(Object response)
    {
    }
}
