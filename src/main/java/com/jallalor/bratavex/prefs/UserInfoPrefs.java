/*
 * Keeps the signed-in user's profile and session values in the private "UserInfo" preferences file
 * behind one lazily created shared instance. Setters route through saveInt, saveLong and
 * saveString, which use apply on API 9 and later and commit before that. Getters fall back to 0,
 * 0L, "" or false. setAuthToken stores a Base64Encoder encoding of a JSON object holding uid,
 * access token, platform and device, separate from the raw token under "acctk". clear resets the
 * login-related keys to defaults instead of removing them.
 */
package com.jallalor.bratavex.prefs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.bratavex.image.Base64Encoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoPrefs {
	Context context;
	private String prefsName = "UserInfo";
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private static UserInfoPrefs instance = null;

	private UserInfoPrefs(Context context) {

		this.context = context;
		this.prefs = this.context
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();

	}

	/**
	 * Only the first call creates the instance, and the context it passes is the one kept.
	 */
	public static UserInfoPrefs getInstance(Context context) {

		if (instance == null) {

			instance = new UserInfoPrefs(context);

		}

		return instance;
	}

	/**
	 * Each save helper writes and applies one key at a time, so a multi-field update is several
	 * separate writes.
	 */
	private void saveInt(String key, int value) {

		this.editor.putInt(key, value);
		if (Build.VERSION.SDK_INT >= 9) {
			this.editor.apply();
		} else {
			this.editor.commit();
		}

	}

	private void saveLong(String key, long value) {

		this.editor.putLong(key, value);
		if (Build.VERSION.SDK_INT >= 9) {
			this.editor.apply();
		} else {
			this.editor.commit();
		}

	}

	private void saveString(String key, String value) {

		this.editor.putString(key, value);
		if (Build.VERSION.SDK_INT >= 9) {
			this.editor.apply();
		} else {
			this.editor.commit();
		}

	}

	/**
	 * For example, uid 42 and acctk "abc" give a JSON object with uid 42, acctk "abc", up
	 * "ANDROID" and the device value from AppPreferences. Its text is encoded to bytes and then
	 * passed through Base64Encoder.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	private String buildAuthToken(long uid, String acctk) {
		JSONObject jo = new JSONObject();
		try {

			jo.put("uid", uid);
			jo.put("acctk", acctk);
			jo.put("up", "ANDROID");
			jo.put("device", AppPreferences.getInstance(context).getDevice());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// getBytes with no argument uses the platform default charset.
		return Base64Encoder.encode(jo.toString().getBytes());
	}

	/**
	 * A stored 0 and a missing key both return 0.
	 */
	private int getInt(String key) {

		return this.prefs.getInt(key, 0);
	}

	private String getString(String key) {

		return this.prefs.getString(key, "");
	}

	public final void setSsyBinding(int sinaBinding) {
		this.saveInt("is_ssy_binding", sinaBinding);
	}

	public final void setUid(long uid) {
		this.saveLong("uid", uid);
	}

	public final void setAuthToken(long uid, String acctk) {

		this.saveString("auth_token", buildAuthToken(uid, acctk));
	}

	/**
	 * Only "acctk" changes here; the encoded auth_token that embeds a token is not rebuilt.
	 */
	public final void setAccessToken(String authToken) {

		this.saveString("acctk", authToken);
	}

	/**
	 * The save helpers have no boolean version, so the apply or commit choice is repeated here.
	 */
	public final void setEtouchAccount(boolean etouchAcount) {

		this.editor.putBoolean("has_etouch_account", etouchAcount);
		if (Build.VERSION.SDK_INT >= 9) {
			this.editor.apply();
		} else {
			this.editor.commit();
		}
	}

	public final String getAccessToken() {

		return this.getString("acctk");
	}

	public final void setMobilePhoneVerified(int mobilePhoneVerified) {
		this.saveInt("mobile_phone_verified", mobilePhoneVerified);
	}

	public final void setCredits(long credits) {
		this.saveLong("credits", credits);
	}

	public final void setLastLoginName(String lastLoginName) {

		this.saveString("lastLoginName", lastLoginName);
	}

	public final String getAuthToken() {

		return this.getString("auth_token");
	}

	public final void setLoginType(int loginType) {

		this.saveInt("loginType", loginType);
	}

	public final void setCurrentLoginName(String loginName) {

		this.saveString("currentLoginName", loginName);

	}

	public final int getSsyBinding() {
		return getInt("is_ssy_binding");
	}

	public final void setGender(int gender) {

		this.saveInt("gender", gender);

	}

	public final void setNick(String nick) {

		this.saveString("nick", nick);

	}

	public final int getMobilePhoneVerified() {

		return this.getInt("mobile_phone_verified");
	}

	public final void setBirthday(String birthday) {

		this.saveString("birthday", birthday);

	}

	public final String getLastLoginName() {

		return this.getString("lastLoginName");
	}

	public final void setEmail(String email) {

		this.saveString("email", email);

	}

	public final String getCurrentLoginName() {

		return this.getString("currentLoginName");
	}

	public final void setAvatar(String avatar) {

		this.saveString("avatar", avatar);

	}

	public final int getLoginType() {
		return this.getInt("loginType");
	}

	public final void setMobilePhone(String mobilePhone) {

		this.saveString("mobile_phone", mobilePhone);

	}

	public final String getNick() {
		return this.getString("nick");
	}

	public final void setTelephone(String telephone) {

		this.saveString("telephone", telephone);

	}

	public final String getBirthday() {
		return this.getString("birthday");
	}

	public final String getEmail() {
		return this.getString("email");
	}

	public final int getGender() {
		return this.getInt("gender");
	}

	public final String getAvatar() {
		return this.getString("avatar");
	}

	/**
	 * Longs are read directly because no getLong helper exists; an unset uid reads as 0.
	 */
	public final long getUid() {
		return this.prefs.getLong("uid", 0);
	}

	public final String getMobilePhone() {
		return this.getString("mobile_phone");
	}

	public final String getTelephone() {
		return this.getString("telephone");
	}

	public final long getCredits() {
		return this.prefs.getLong("credits", 0);
	}

	public final boolean hasEtouchAccount() {

		return this.prefs.getBoolean("has_etouch_account", false);
	}

	/**
	 * lastLoginName, is_ssy_binding and mobile_phone_verified are not reset here.
	 */
	public final void clear() {
		this.saveString("currentLoginName", "");
		this.saveLong("uid", 0L);
		this.saveString("acctk", "");
		this.saveString("nick", "");
		this.saveString("birthday", "");
		this.saveString("email", "");
		this.saveInt("gender", 0);
		this.saveString("avatar", "");
		this.saveInt("loginType", 0);
		// auth_token becomes the encoding of uid 0 with an empty token, not "", so getAuthToken is
		// non-empty after clear.
		this.setAuthToken(0L, "");
		this.setEtouchAccount(false);
		this.saveString("telephone", "");
		this.saveString("mobile_phone", "");
		this.saveLong("credits", 0);
	}

}
