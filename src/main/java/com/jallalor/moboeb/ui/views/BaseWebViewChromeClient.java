/*
 * Forwards a BaseWebView's progress and title events to its customChromeClient, and does nothing
 * while that field is null.
 */
package com.jallalor.moboeb.ui.views;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes progress and titles on to the client set with setWebChromeClient.
 */
final class BaseWebViewChromeClient extends WebChromeClient {
	final BaseWebView webView;

	BaseWebViewChromeClient(BaseWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The null check lets the view run before any chrome client has been set.
		if (webView.customChromeClient != null) {
			webView.customChromeClient.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (webView.customChromeClient != null) {
			webView.customChromeClient.onReceivedTitle(view, title);
		}
	}
}
