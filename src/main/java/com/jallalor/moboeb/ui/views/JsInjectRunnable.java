package com.jallalor.moboeb.ui.views;

/**
 * Runs the init script (the ad removal script from the preferences) in the loaded page.
 */
final class JsInjectRunnable implements Runnable {
	final BaseWebView webView;

	JsInjectRunnable(BaseWebView webView) {
		this.webView = webView;
	}

	@Override
	public void run() {
		webView.loadUrl("javascript:" + webView.initScript);
	}
}
