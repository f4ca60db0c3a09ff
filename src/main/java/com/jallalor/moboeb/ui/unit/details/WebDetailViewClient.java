/*
 * Connects WebDetailActivity to page loading. Each navigation is reported through onUrlLoading,
 * each finished or failed page hides the progress bar, and each finished page runs the activity's
 * injectedScript.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebDetailViewClient extends WebViewClient {
    final WebDetailActivity activity;

    WebDetailViewClient(WebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.onUrlLoading();
        // Returning false lets the web view load the URL itself after the activity has been told.
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.hideProgressBar();
        // The script runs through a javascript: URL after every page finish, including pages
        // reached by links.
        this.activity.webView.loadUrl("javascript:" + this.activity.injectedScript);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A load error also hides the bar, so it does not stay visible over a failed page.
        this.activity.hideProgressBar();
    }
}
