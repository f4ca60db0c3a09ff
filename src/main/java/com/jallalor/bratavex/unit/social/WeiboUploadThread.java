/*
 * Runs one Weibo upload off the calling thread using the saved Sina access token. Afterwards it
 * logs out the SINA_WB third-party account when LoginHelper reports that no one is logged in.
 */
package com.jallalor.bratavex.unit.social;

import android.content.Context;

import com.jallalor.bratavex.prefs.SinaAuthStore;
import com.jallalor.bratavex.unit.login.LoginHelper;

final class WeiboUploadThread extends Thread {
	
	final Context context;
	final String text;
	final String imageUrl;
	final WeiboUploader uploader;

	WeiboUploadThread(WeiboUploader uploader, Context context,
			String text, String imageUrl) {
		this.uploader = uploader;
		this.context = context;
		this.text = text;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		super.run();
		// A missing token entry gives null, which is sent as the text "null".
		String token = (String)SinaAuthStore.getInstance(context).
						getSavedTokens().get("Sina_access_token");
		WeiboUploader.upload(uploader, token, text, imageUrl);

		if(!LoginHelper.isLoggedIn(context)){
			LoginHelper.logoutThirdParty(context, "SINA_WB");
		}
	}
}
