package com.jallalor.moboeb.ui.views;

import com.jallalor.moboeb.AppSession;

import org.json.JSONObject;

/**
 * Answers the page's webGetUserInfo: the requested fields of the logged-in user go back to the
 * page's webGetUserInfoCallback as one JSON object. Unknown keys and a logged-out user give empty
 * values.
 */
final class WebUserInfoTask implements Runnable {
	final BaseWebView.InJavaScriptLocalObj jsObject;
	final String[] keys;

	WebUserInfoTask(BaseWebView.InJavaScriptLocalObj jsObject, String[] keys) {
		this.jsObject = jsObject;
		this.keys = keys;
	}

	@Override
	public void run() {
		AppSession session = AppSession.getInstance();
		boolean loggedIn = AppSession.isLoggedIn();
		JSONObject info = new JSONObject();
		try {
			if (keys != null) {
				for (String key : keys) {
					String value = "";
					if (loggedIn) {
						if ("uid".equals(key)) {
							value = String.valueOf(session.getUserId());
						} else if ("nickname".equals(key)) {
							value = session.getAccountNickname();
						} else if ("avatar".equals(key)) {
							value = session.getAccountAvatar();
						} else if ("phone".equals(key)) {
							value = session.getAccountPhone();
						} else if ("email".equals(key)) {
							value = session.getAccountEmail();
						} else if ("gender".equals(key)) {
							value = session.getAccountGender();
						}
					}
					info.put(key, value != null ? value : "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		jsObject.webView.loadUrl("javascript:webGetUserInfoCallback(" + info.toString() + ")");
	}
}
