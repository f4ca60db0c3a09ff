package com.jallalor.moboeb.ui.views;

import android.webkit.JavascriptInterface;

class BaseWebView$InJavaScriptLocalObj {

	final BaseWebView webView;

	BaseWebView$InJavaScriptLocalObj(BaseWebView webView) {
		this.webView = webView;
	}

	 @JavascriptInterface
	public void openSystemWeb(final String webUrl) {
		webView.handler.post(new OpenUrlRunnable(this, webUrl));
	}

	 @JavascriptInterface
	public void webGetUserInfo(final String[] keyArray) {
		webView.handler.post(new WebUserInfoTask(this, keyArray));
	}

	 @JavascriptInterface
	public void login(final boolean toast) {
		webView.handler.post(new LoginCheckRunnable(this, toast));
	}

}
