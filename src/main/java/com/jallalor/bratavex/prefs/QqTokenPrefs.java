/*
 * Stores QQ login data (open id, a second open id, access token, and expiry with its save time) in
 * the private "QQTonken" preferences file behind one lazily created shared instance. Each setter
 * writes through the single shared editor and commits before returning. Getters and getTokenInfo
 * read back with "" as the default, so a missing key and an empty value look the same. clear wipes
 * the whole file, including keys that no setter here writes.
 */
package com.jallalor.bratavex.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class QqTokenPrefs {
	private Context context;
	private String prefsName = "QQTonken";
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	public static QqTokenPrefs instance;

	private QqTokenPrefs(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// One editor is made here and reused by every setter, so each commit writes all changes
		// pending in it.
		this.editor = this.prefs.edit();
	}

	/**
	 * Only the first call builds the instance, keeping its context; later calls ignore their
	 * argument.
	 */
	public static QqTokenPrefs getInstance(Context context) {
		
		if (instance == null) {
			instance = new QqTokenPrefs(context);
		}
		
		return instance;
	}
	
	
	public final String getOpenId() {
		return this.prefs.getString("QQ_openid", "");
	}
	
	public final void setOpenId(String openId) {
		this.editor.putString("QQ_openid", openId);
		// commit writes synchronously, so a getter called right after sees the new value.
		this.editor.commit();
	}
	
	
	public final String getAccessToken() {
		return this.prefs.getString("QQ_access_token", "");
	}
	
	/**
	 * No getter or getTokenInfo in this class reads "QQ_openid_second" back.
	 */
	public final void setOpenIdSecond(String openIdSecond) {
		this.editor.putString("QQ_openid_second", openIdSecond);
		this.editor.commit();
	}
	
	/**
	 * Returns a new map of eight keys, each "" when missing. QQAppKey, QQAppSecret, QQ_client_id
	 * and REDIRECT_URI are read here, but no setter in this class writes them.
	 */
	public final HashMap<String, String> getTokenInfo() {

		String tk_str = this.prefs.getString("QQTokenTime", "");
		String appk_id = this.prefs.getString("QQAppKey", "");
		String appk_str = this.prefs.getString("QQAppSecret", "");
		String acctk_str = this.prefs.getString("QQ_access_token", "");
		String exin_str = this.prefs.getString("QQ_expires_in", "");
		String openid_str = this.prefs.getString("QQ_openid", "");
		String clientid_str = this.prefs.getString("QQ_client_id", "");
		String redirect_uri = this.prefs.getString("REDIRECT_URI", "");
		HashMap<String, String> tokenInfoMap = new HashMap<String, String>();
		tokenInfoMap.put("QQTokenTime", tk_str);
		tokenInfoMap.put("QQAppKey", appk_id);
		tokenInfoMap.put("QQAppSecret", appk_str);
		tokenInfoMap.put("QQ_access_token", acctk_str);
		tokenInfoMap.put("QQ_expires_in", exin_str);
		tokenInfoMap.put("QQ_openid", openid_str);
		tokenInfoMap.put("QQ_client_id", clientid_str);
		tokenInfoMap.put("REDIRECT_URI", redirect_uri);

		return tokenInfoMap;
	}
	
	public final void setAccessToken(String accessToken) {
		this.editor.putString("QQ_access_token", accessToken);
		this.editor.commit();
	}
	
	public final void clear() {
		 // Clearing through the editor removes every key in the file, QQAppKey and REDIRECT_URI
		 // included.
		 this.editor.clear();
		 this.editor.commit();
	}

	/**
	 * The expiry counts from now, so the save time (seconds) is stored with it as QQTokenTime.
	 */
	public final void setExpiresIn(String expiresIn) {
		 this.editor.putString("QQ_expires_in", expiresIn);
		 // Integer division drops the milliseconds; for example, 5,999 ms is stored as "5".
		 this.editor.putString("QQTokenTime", String.valueOf(System.currentTimeMillis() / 1000));
		 this.editor.commit();
	}
	

}
