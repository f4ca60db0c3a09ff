/*
 * Reports the reply to a check-in list request to CheckInLoader's listListener. Status 1000 gives
 * onLoaded with the bean; anything else, including a null reply, gives onLoadError.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.CheckInBean;
import com.jallalor.moboeb.util.ResponseListener;

final class CheckInListCallback extends ResponseListener {
    private final CheckInLoader loader;

    CheckInListCallback(CheckInLoader checkInLoader) {
        this.loader = checkInLoader;
    }

    @Override
    public final void onError(VolleyError error) {
        // Network errors pass null to onLoadError rather than the error itself.
        this.loader.listListener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object obj) {
        CheckInBean bean = (CheckInBean) obj;
        if (bean == null || bean.status != 1000) {
            this.loader.listListener.onLoadError(bean);
        } else {
            this.loader.listListener.onLoaded(bean);
        }
    }

    @Override
    public final void onCache(Object obj) {
    }
}
