/*
 * Reports the reply to a check-in request to CheckInLoader's checkInListener. On status 1000 it
 * calls onLoaded, then has a new CheckInNotifier fetch credits with the loader's context.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.CheckInBean;
import com.jallalor.moboeb.util.ResponseListener;

final class CheckInCallback extends ResponseListener {
    private final CheckInLoader loader;

    CheckInCallback(CheckInLoader checkInLoader) {
        this.loader = checkInLoader;
    }

    @Override
    public final void onError(VolleyError error) {
        this.loader.checkInListener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object obj) {
        CheckInBean bean = (CheckInBean) obj;
        super.onResponse(bean);
        // A null or non-1000 reply calls onLoadError and returns before the credit fetch.
        if (bean == null || bean.status != 1000) {
            this.loader.checkInListener.onLoadError(bean);
            return;
        }
        this.loader.checkInListener.onLoaded(bean);
        new CheckInNotifier().fetchCredits(this.loader.context);
    }

    @Override
    public final void onCache(Object obj) {
    }
}
