/*
 * Passes the results of a favor action back to the web page through the activity's callJsFunction.
 * A non-null result is sent as its string form with code 1.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.text.TextUtils;

import com.jallalor.moboeb.data.FavorActionListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class ResultCallback implements FavorActionListener {
    final RtextPostDetailActivity activity;

    ResultCallback(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadStart() {

    }

    @Override
    public final void onLoaded(Object paramObject) {
        if (paramObject != null)
            this.activity.callJsFunction(String.valueOf(paramObject), 1);
    }

    @Override
    public final void onFinished(String paramObject) {
        // The error handler is called with null. Then a non-empty message sends the text "null" as
        // data with code 0, which JsFunctionRunnable appends unquoted, so the page receives a
        // JavaScript null.
        ResponseErrorHandler.showResponseError(this.activity, null);
        if (!TextUtils.isEmpty(paramObject))
            this.activity.callJsFunction(String.valueOf((Object) null), 0);
    }

    @Override
    public final void onEmpty() {

    }

    @Override
    public final void onLoadError(Object arg) {

    }
}
