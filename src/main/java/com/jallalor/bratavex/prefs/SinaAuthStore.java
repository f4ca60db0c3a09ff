/*
 * Exchanges a Sina Weibo OAuth authorization code for an access token and keeps the result in the
 * private "SinaToken" preferences file. exchangeCode posts app key, secret, redirect URI and code
 * to the oauth2 endpoint through HttpUtil and parses the JSON reply. If no uid is stored yet, it
 * saves the full token set. Otherwise it saves only the new uid as the second uid. getSavedTokens
 * reads all of this back with "" defaults, and clear empties the file so the next exchange is
 * saved in full again.
 */
package com.jallalor.bratavex.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jallalor.bratavex.net.HttpUtil;

import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SinaAuthStore {

	public String appKey = "";
	public String appSecret = "";
	/**
	 * This field is static, so every instance shares it, including the one from getInstance; each
	 * call to the public constructor overwrites it.
	 */
	public static String redirectUri = "";
	String accessToken = "";
	String expiresIn = "";
	String uid = "";
	Context context;
	public static SinaAuthStore instance;
	public static String tokenPrefsName = "SinaToken";
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	String tokenResponse;

	private SinaAuthStore(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(tokenPrefsName,
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * This constructor does not set instance, so getInstance still builds a separate object whose
	 * appKey and appSecret stay "".
	 */
	public SinaAuthStore(String aKey, String aSecret, String redURI,
			Context context) {
		this.appKey = aKey;
		this.appSecret = aSecret;
		this.context = context;
		redirectUri = redURI;
		prefs = context.getSharedPreferences(tokenPrefsName,
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public static SinaAuthStore getInstance(Context context) {
		if (instance == null) {
			instance = new SinaAuthStore(context);
		}
		return instance;
	}

	/**
	 * Shared preferences access
	 */

	public final HashMap<String, String> getSavedTokens() {

		// The file is reopened by name, so this reads the same store as the prefs field.
		SharedPreferences prefs = context.getSharedPreferences(tokenPrefsName,
				Context.MODE_PRIVATE);
		String tk_str = prefs.getString("SinaTokenTime", "");
		String appk_id = prefs.getString("SinaAppKey", "");
		String appk_str = prefs.getString("SinaAppSecret", "");
		String acctk_str = prefs.getString("Sina_access_token", "");
		String exin_str = prefs.getString("Sina_expires_in", "");
		String uid = prefs.getString("Sina_uid", "");
		String uid_second = prefs.getString("Sina_uid_second", "");
		String redirect_uri = prefs.getString("REDIRECT_URI", "");
		HashMap<String, String> tokenInfoMap = new HashMap<String, String>();
		tokenInfoMap.put("SinaTokenTime", tk_str);
		tokenInfoMap.put("SinaAppKey", appk_id);
		tokenInfoMap.put("SinaAppSecret", appk_str);
		tokenInfoMap.put("Sina_access_token", acctk_str);
		tokenInfoMap.put("Sina_expires_in", exin_str);
		tokenInfoMap.put("Sina_uid", uid);
		tokenInfoMap.put("Sina_uid_second", uid_second);
		tokenInfoMap.put("REDIRECT_URI", redirect_uri);

		return tokenInfoMap;
	}

	public final void exchangeCode(String code) {
		HttpUtil.init(context);
		String url = "https://api.weibo.com/oauth2/access_token";
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("client_id", appKey);
		params.put("client_secret", appSecret);
		params.put("grant_type", "authorization_code");
		params.put("redirect_uri", redirectUri);
		params.put("code", code);

		// The raw reply is kept in tokenResponse and parsed below.
		tokenResponse = HttpUtil.post(url, params);

		try {
			// If access_token, expires_in or uid is missing, getString throws JSONException and
			// nothing is saved.
			JSONObject jo = new JSONObject(tokenResponse);
			accessToken = jo.getString("access_token");
			expiresIn = jo.getString("expires_in");
			uid = jo.getString("uid");
			
			// This is "" when no first account is stored, because getSavedTokens defaults every
			// key to "".
			String preUid = this.getSavedTokens().get("Sina_uid");

			// an account is already stored: keep it and record this one as the second uid
			if (!TextUtils.isEmpty(preUid)) {
				this.editor.putString("Sina_uid_second", uid);
				this.editor.commit();
				return;
			}
			

		} catch (JSONException e) {
			// On a parse failure the error is only printed; no exception reaches the caller.
			System.out.println("Json parse error");
			e.printStackTrace();
			return;
		}

		// Reached only when the response parsed and no uid was stored before.
		this.editor.putString("SinaTokenTime",
				String.valueOf(System.currentTimeMillis() / 1000));
		// Key, secret and redirect URI are stored with the token so that getSavedTokens can return
		// them later; Sina_uid_second is left untouched on this path.
		this.editor.putString("SinaAppKey", appKey);
		this.editor.putString("SinaAppSecret", appSecret);
		this.editor.putString("Sina_access_token", accessToken);
		this.editor.putString("Sina_expires_in", expiresIn);
		this.editor.putString("Sina_uid", uid);
		this.editor.putString("REDIRECT_URI", redirectUri);
		this.editor.commit();
	}

	public final void clear() {
		// Removing Sina_uid here means the next successful exchangeCode saves a full first
		// account.
		this.editor.clear();
		this.editor.commit();
	}

}
