package com.jallalor.bratavex.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallalor.bratavex.bean.WXTokenBean;

import java.util.HashMap;

/**
 * Singleton over the WeChat token file. LoginTokenManager reads the file by prefsName directly, so
 * the keys "openid" and "access_token" are shared with it.
 */
public final class WeixinAuthManager {
	public static String prefsName = "WXToken";
	private SharedPreferences prefs;
	private static WeixinAuthManager instance;

	private WeixinAuthManager(Context context) {
		this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static WeixinAuthManager getInstance(Context context) {
		if (instance == null) {
			instance = new WeixinAuthManager(context.getApplicationContext());
		}
		return instance;
	}

	public final void saveToken(WXTokenBean token) {
		this.prefs.edit().putString("openid", token.openid).putString("access_token", token.access_token).commit();
	}

	/**
	 * Missing values read as "", since AccountManager puts them into a Hashtable.
	 */
	public final HashMap<String, String> getSavedTokens() {
		HashMap<String, String> tokens = new HashMap<String, String>();
		tokens.put("openid", this.prefs.getString("openid", ""));
		tokens.put("access_token", this.prefs.getString("access_token", ""));
		return tokens;
	}

	public final void clear() {
		this.prefs.edit().clear().commit();
	}
}
