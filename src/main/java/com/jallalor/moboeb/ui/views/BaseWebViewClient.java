package com.jallalor.moboeb.ui.views;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

/**
 * Records how long each page stayed, injects the scripts when a page finishes, blocks the
 * blacklisted app schemes, opens app links in the app, and passes every event on to the client
 * set with setWebViewClient.
 */
final class BaseWebViewClient extends WebViewClient {
	final BaseWebView webView;

	BaseWebViewClient(BaseWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (webView.allowedHosts != null) {
			for (String scheme : webView.allowedHosts) {
				if (scheme != null && scheme.length() > 0 && url.startsWith(scheme)) {
					return true;
				}
			}
		}
		if (UrlJumper.jump(webView.getContext(), url, true)) {
			return true;
		}
		if (webView.customWebViewClient != null) {
			return webView.customWebViewClient.shouldOverrideUrlLoading(view, url);
		}
		return false;
	}

	/**
	 * The previous page's stay ends when the next page starts; goBack skips pages that stayed 600
	 * ms or less, such as redirects.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		long now = System.currentTimeMillis();
		if (webView.lastUrl.length() > 0) {
			webView.urlVisitTimes.put(webView.lastUrl, now - webView.lastLoadTime);
		}
		webView.lastUrl = url;
		webView.lastLoadTime = now;
		if (webView.customWebViewClient != null) {
			webView.customWebViewClient.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (webView.trackingEnabled) {
			webView.loadUrl("javascript:" + webView.analyticsScript);
		}
		// Shortly after the page's own scripts, so the ads they add are there to be removed.
		webView.handler.removeCallbacks(webView.pendingTask);
		webView.handler.postDelayed(webView.pendingTask, 500);
		if (webView.customWebViewClient != null) {
			webView.customWebViewClient.onPageFinished(view, url);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (webView.customWebViewClient != null) {
			webView.customWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
