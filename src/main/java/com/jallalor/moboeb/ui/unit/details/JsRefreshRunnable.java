/*
 * Makes the activity's web view run the page function location_refresh with the current session's
 * user id.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.AppSession;

final class JsRefreshRunnable implements Runnable {

    final RtextPostDetailActivity activity;

    JsRefreshRunnable(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StringBuilder builder = new StringBuilder();
        // The id is appended without quotes, so an id of 42 gives
        // "javascript:location_refresh(42)".
        builder.append("javascript:")
                .append("location_refresh").append("(").append(AppSession.getInstance().getUserId()).append(")");
        this.activity.webView.loadUrl(builder.toString());
    }
}
