/*
 * Holds the script object and URL until run, then starts a view intent through the web view's
 * context.
 */
package com.jallalor.moboeb.ui.views;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL from the page's script in the system browser.
 */
final class OpenUrlRunnable implements Runnable {
	final BaseWebView.InJavaScriptLocalObj jsObject;
	final String url;

	OpenUrlRunnable(BaseWebView.InJavaScriptLocalObj jsObject, String url) {
		this.jsObject = jsObject;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// Without this flag, starting an activity from a non-Activity context throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			jsObject.webView.getContext().startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as no app handling the URI, is printed and dropped.
			e.printStackTrace();
		}
	}
}
