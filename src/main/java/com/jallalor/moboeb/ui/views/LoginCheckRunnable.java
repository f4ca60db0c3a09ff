package com.jallalor.moboeb.ui.views;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;

/**
 * The page asked for a login: a logged-out user is sent to the login screen (with the "please log
 * in" toast only if toast is set); a logged-in user is reported back at once.
 */
final class LoginCheckRunnable implements Runnable {
	final BaseWebView.InJavaScriptLocalObj jsObject;
	final boolean toast;

	LoginCheckRunnable(BaseWebView.InJavaScriptLocalObj jsObject, boolean toast) {
		this.jsObject = jsObject;
		this.toast = toast;
	}

	@Override
	public void run() {
		if (AppSession.isLoggedIn()) {
			jsObject.webView.callLoginCallback(1);
		} else {
			UiManager.getInstance().dispatchEventWithData(CartConstants.LOGIN, toast ? null : "Don't toast");
		}
	}
}
