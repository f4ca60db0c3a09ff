/*
 * Watches each page the Weibo WebView starts. A redirect carrying a code and no error_code starts
 * SinaCodeThread and stops loading; an address carrying error code 21330 stops loading and
 * finishes the activity through message 4. Each finished page sends message 3 to close the loading
 * dialog.
 */
package com.jallalor.bratavex.unit.login;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalor.bratavex.prefs.SinaAuthStore;

final class SinaWebViewClient extends WebViewClient {
	final SinaTokenActivity activity;

	SinaWebViewClient(SinaTokenActivity sinatokenactivity) {
		super();
		activity = sinatokenactivity;
	}

	public final void onPageFinished(WebView webview, String s) {
		activity.handler.sendEmptyMessage(3);
		super.onPageFinished(webview, s);
	}

	public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
		// "error_code=" itself contains "code=", so the error_code test keeps a redirect that
		// reports an error from being treated as a code.
		if (s.startsWith(SinaAuthStore.redirectUri) && s.contains("code=")
				&& !s.contains("error_code")) {
			new SinaCodeThread(this, s).start();
			webview.stopLoading();
		} else if (s.contains("error_code=21330")) {
			webview.stopLoading();
			activity.handler.sendEmptyMessage(4);
		}
		super.onPageStarted(webview, s, bitmap);
	}
}
