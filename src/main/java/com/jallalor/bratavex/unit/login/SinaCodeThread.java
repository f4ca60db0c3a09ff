/*
 * Runs off the UI thread to take the authorization code from a redirect address and exchange it
 * through SinaAuthStore. It first sends message 2 to show a waiting dialog, then 1 on success or 5
 * when the exchange throws.
 */
package com.jallalor.bratavex.unit.login;

final class SinaCodeThread extends Thread {
	final SinaWebViewClient parent;
	final String url;

	SinaCodeThread(SinaWebViewClient sinawebviewclient, String s) {
		super();
		parent = sinawebviewclient;
		url = s;
	}

	public final void run() {
		parent.activity.handler.sendEmptyMessage(2);
		// 5 is the length of "code=", so for "...?code=abc" the code is "abc", everything after
		// the marker.
		int i = 5 + url.indexOf("code=");
		parent.activity.authCode = url.substring(i);
		try {
			parent.activity.weiboAuth.exchangeCode(parent.activity.authCode);
			parent.activity.handler.sendEmptyMessage(1);
		} catch (Exception exception) {
			parent.activity.handler.sendEmptyMessage(5);
			exception.printStackTrace();
		}
		super.run();
	}
}
