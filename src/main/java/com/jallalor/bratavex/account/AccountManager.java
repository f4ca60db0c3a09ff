/*
 * Sends account requests to the account server (registration, password login, logout and social
 * login) and hands each reply to a callback object that holds this manager. register and login put
 * the credentials in a JSON object with numbered keys, encrypt it through EcalendarLib and post it
 * as one parameter; logout and loginThirdParty post plain parameters. The callbacks report through
 * the shared listener field, so setListener must run before register, login or loginThirdParty,
 * which call it without a null check.
 */
package com.jallalor.bratavex.account;

import android.content.Context;

import cn.etouch.ecalendar.common.libs.EcalendarLib;
import cn.etouch.ecalendar.common.libs.JniSignString;

import com.igexin.sdk.PushManager;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.data.BaseLoader;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.bratavex.bean.UserLoginBean;
import com.jallalor.bratavex.prefs.QqTokenPrefs;
import com.jallalor.bratavex.prefs.SinaAuthStore;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.prefs.WeixinAuthManager;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountManager extends BaseLoader {
	/**
	 * Read directly by the callback classes in this package; it stays null until setListener is
	 * called.
	 */
	LoadListener listener = null;

	public final void setListener(LoadListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls onLoadStart at once, then either posts the request or, if building the JSON throws,
	 * reports onLoadError(null) and sends nothing. The login is handed to RegisterCallback, which
	 * stores it as the current login name on success.
	 */
	public final void register(final Context context, final String login, final String pwd) {
		listener.onLoadStart();
		final Hashtable<String, String> biubiu = new Hashtable<String, String>();
		biubiu.put("app_key", "YOUR_APP_KEY");
		// The credentials are sent as an encrypted JSON payload in the "x" parameter.
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("1", login);
			jsonObject.put("2", pwd);
			if (login.contains("@")) {
				jsonObject.put("3", login);
			} else {
				jsonObject.put("3", "");
			}
			jsonObject.put("4", "ANDROID");
			jsonObject.put("5", AppPreferences.getInstance(context)
					.getDevice());
			jsonObject.put("6", JniSignString.getAppSecret(context,
					context.getPackageName()));
			biubiu.put(
					"x",
					EcalendarLib.getInstance().doTheEncrypt(context,
							jsonObject.toString(), 1));
			ApiRequest.requestPost(context, "https://client.account.example/api/v2/register?",
                    biubiu, UserLoginBean.class, new RegisterCallback(this, context, login));
		} catch (JSONException e) {
			listener.onLoadError(null);
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as register with another key layout: here "3" is the platform, "4" the device and
	 * "6" a fixed string, so keys with the same number do not carry the same values across the two
	 * requests.
	 */
	public final void login(Context context, String login, String pwd) {
		listener.onLoadStart();
		final Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("app_key", "YOUR_APP_KEY");
		final JSONObject json = new JSONObject();
		final String device = AppPreferences.getInstance(context).getDevice();

		try {
			json.put("1", login);
			json.put("2", pwd);
			json.put("3", "ANDROID");
			json.put("4", AppPreferences.getInstance(context).getDevice());
			json.put("5",
					JniSignString
							.getAppSecret(context, context.getPackageName()));
			json.put("6", "VENDOR");
			final String s = json.toString();

			params.put("x", EcalendarLib.getInstance().doTheEncrypt(context, s,1));
			ApiRequest.requestPost(context, "https://client.account.example/api/login?",
                    params, UserLoginBean.class, new LoginCallback(this, context, login));
		} catch (JSONException e) {
			listener.onLoadError(null);
			e.printStackTrace();
		}
	}

	/**
	 * Posts uid, access token, device and push client id from stored preferences; the listener is
	 * not used and LogoutCallback ignores every outcome, so callers get no completion signal.
	 */
	public final void logout(Context context) {
		final Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("app_key", "YOUR_APP_KEY");

		params.put("uid", new StringBuilder().append(UserInfoPrefs.getInstance(context).getUid()).toString());
		params.put("up", "ANDROID");
		params.put("device", AppPreferences.getInstance(context).getDevice());
		params.put("acctk", UserInfoPrefs.getInstance(context).getAccessToken());
		params.put("cid", AppPreferences.getInstance(context).getCid());
		
		PushManager.getInstance().initialize(context);
		ApiRequest.requestPost(context, "https://client.account.example/api/auth/logout?", params, RespStatusResultBean.class, new LogoutCallback(this));
	}

	/**
	 * loginType picks the stored token source (1 SinaAuthStore, 2 QqTokenPrefs, 3
	 * WeixinAuthManager) and the matching snstype that is sent; it is also handed to
	 * ThirdPartyLoginCallback, which saves it as the login type.
	 */
	public final void loginThirdParty(Context context, int loginType) {
		String snsLoginName = null;
		String snsLoginToken = null;
		if (loginType == 1) {
			SinaAuthStore sinaAuthStore = SinaAuthStore.getInstance(context);
			snsLoginName = (String) sinaAuthStore.getSavedTokens().get("Sina_uid");
			snsLoginToken = (String) sinaAuthStore.getSavedTokens().get("Sina_access_token");
		} else if (loginType == 2) {
			QqTokenPrefs qqTokenPrefs = QqTokenPrefs.getInstance(context);
			snsLoginName = qqTokenPrefs.getOpenId();
			snsLoginToken = qqTokenPrefs.getAccessToken();
		} else if (loginType == 3) {
			WeixinAuthManager weixinAuthManager = WeixinAuthManager.getInstance(context);
			snsLoginName = (String) weixinAuthManager.getSavedTokens().get("openid");
			snsLoginToken = (String) weixinAuthManager.getSavedTokens().get("access_token");
		}
		final String loginName = snsLoginName;
		final String loginToken = snsLoginToken;

		listener.onLoadStart();
		final Hashtable<String, String> params = new Hashtable<String, String>();
		String snsType = "";
		if (loginType == 1) {
			snsType = "SINA_WB";
		} else if (loginType == 2) {
			snsType = "QQ";
		} else if (loginType == 3) {
            snsType = "WEIXIN";
        }
		params.put("app_key", "YOUR_APP_KEY");
		params.put("snstype", snsType);
		params.put("loginName", loginName);
		params.put("loginToken", loginToken);
		params.put("up", "ANDROID");
		params.put("device", AppPreferences.getInstance(context).getDevice());
		params.put("req_user_info", "1");

        ApiRequest.requestPost(context, "https://client.account.example/api/oauth_login?", params, UserLoginBean.class, new ThirdPartyLoginCallback(this, context, loginType));
	}
}
