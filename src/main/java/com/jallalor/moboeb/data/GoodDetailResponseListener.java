/*
 * Reports a product-detail reply for a GoodDetailLoader, but only when the reply belongs to the
 * loader's latest request. The refresh flag, which is the loader's fullLoad argument, makes
 * failures go to onRefreshError instead of onError.
 */
package com.jallalor.moboeb.data;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.GoodDetailBean;
import com.jallalor.moboeb.util.ResponseListener;

final class GoodDetailResponseListener extends ResponseListener
{
    final GoodDetailLoader loader;
    final String requestId;
    final boolean refresh;

    GoodDetailResponseListener(GoodDetailLoader goodDetailLoader, String requestId, boolean refresh)
    {
        loader = goodDetailLoader;
        this.requestId = requestId;
        this.refresh = refresh;
    }

    @Override
    public final void onError(VolleyError volleyError)
    {
        // Only the latest request is reported
        if (TextUtils.isEmpty(loader.currentRequestId) || requestId == loader.currentRequestId)
        {
            // The id check uses ==, that is, identity. It passes because the loader stores the
            // very String it handed to this listener, and an empty or null stored id lets every
            // reply through.
            if (refresh)
                loader.listener.onRefreshError(null);
            else
                loader.listener.onError(null);
        }
    }

    @Override
    public final void onResponse(Object response)
    {
        GoodDetailBean goodDetailBean = (GoodDetailBean)response;
        super.onResponse(goodDetailBean);
        // Only the latest request is reported
        if (TextUtils.isEmpty(loader.currentRequestId) || requestId == loader.currentRequestId)
            if (goodDetailBean != null)
                if (goodDetailBean.status == 1000)
                {
                    // Success copies the reply into the existing bean through cloneBean2Self and
                    // then sends onLoaded(null), so screens read the loader's detail bean rather
                    // than an argument.
                    loader.detail.cloneBean2Self(goodDetailBean);
                    loader.listener.onLoaded(null);
                }
                else if (!refresh)
                    loader.listener.onError(goodDetailBean);
                else
                    loader.listener.onRefreshError(goodDetailBean);
            else if (!refresh)
                loader.listener.onError(null);
            else
                loader.listener.onRefreshError(null);
    }

    @Override
    public final void onCache(Object response)
    {
    }
}
