/*
 * Consumes every long press by returning true, so the view's own long-press handling never runs.
 */
package com.jallalor.moboeb.ui.views;

import android.view.View;

final class WebViewLongClickListener implements View.OnLongClickListener {
    final InnerButtomWebView webView;

    WebViewLongClickListener(InnerButtomWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
