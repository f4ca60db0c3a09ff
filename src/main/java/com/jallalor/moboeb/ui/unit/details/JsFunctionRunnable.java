/*
 * Calls the page's JavaScript callback, named by the activity's jsCallbackName, in the activity's
 * web view, passing data and code as the two arguments.
 */
package com.jallalor.moboeb.ui.unit.details;

final class JsFunctionRunnable implements Runnable {

    final String data;
    final int code;
    final RtextPostDetailActivity activity;

    JsFunctionRunnable(RtextPostDetailActivity activity, String data, int code) {
        this.activity = activity;
        this.data = data;
        this.code = code;
    }

    @Override
    public final void run() {
        // Data is appended without quotes, so it must already be a JavaScript expression. For name
        // "cb", data "{}" and code 1, the URL is "javascript:cb({},1)".
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:")
                .append(this.activity.jsCallbackName).append("(").append(this.data)
                .append(",")
                .append(this.code).append(")");
        this.activity.webView.loadUrl(builder.toString());
    }
}
