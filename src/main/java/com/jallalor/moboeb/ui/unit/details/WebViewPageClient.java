/*
 * Page client for WebViewActivity: links load in the same web view, and each finished page hides
 * the progress bar and runs the activity's injectedScript through a javascript: URL.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view handle every URL itself, with nothing reported to the
        // activity.
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.hideProgressBar();
        this.activity.webView.loadUrl("javascript:" + this.activity.injectedScript);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A load error also hides the bar, so it does not stay visible over a failed page.
        this.activity.hideProgressBar();
    }
}
