/*
 * Issues the check-in request and the check-in list request for the current user. Both go to the
 * same path ending in the AppSession user id, but with different request types, 1 and 0. The
 * check-in listener comes from the constructor, while the list listener comes from
 * setListListener.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.CheckInBean;
import com.jallalor.moboeb.util.ApiRequest;

public final class CheckInLoader extends BaseLoader {
    LoadListener listListener;

    Context context;
    LoadListener checkInListener;

    public CheckInLoader(Context context, LoadListener loadListener) {
        this.context = context;
        this.checkInListener = loadListener;
    }

    public final void checkIn() {
        this.checkInListener.onLoadStart();
        String str = "http://api.shop.example/shop/api/check_in/" + AppSession.getInstance().getUserId();
        ApiRequest.request(this.context, 1, str, null, CheckInBean.class, new CheckInCallback(this));
    }

    public final void setListListener(LoadListener loadListener) {
        this.listListener = loadListener;
    }

    public final void loadCheckInList() {
        // Without a list listener the call throws IllegalArgumentException before any onLoadStart
        // or request.
        if (this.listListener == null) {
            throw new IllegalArgumentException("GetCheckinListener cannot be null");
        }
        this.listListener.onLoadStart();
        String str = "http://api.shop.example/shop/api/check_in/" + AppSession.getInstance().getUserId();
        ApiRequest.request(this.context, 0, str, null, CheckInBean.class, new CheckInListCallback(this));
    }
}
