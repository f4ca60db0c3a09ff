/*
 * WebViewClient that forwards URL override checks and page start and finish events to the
 * InnerButtomWebView's pageListener when one is set. Load errors are not passed on.
 */
package com.jallalor.moboeb.ui.views;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewClientProxy extends WebViewClient {
    final InnerButtomWebView webView;

    WebViewClientProxy(InnerButtomWebView wv) {
        super();
        this.webView = wv;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The listener decides whether the URL is overridden.
        if (this.webView.pageListener != null) {
            return this.webView.pageListener.shouldOverrideUrlLoading(view, url);
        }
        // With no pageListener it returns false, which lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.webView.pageListener != null) {
            this.webView.pageListener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.webView.pageListener != null) {
            this.webView.pageListener.onPageFinished(view, url);
        }
    }
}
