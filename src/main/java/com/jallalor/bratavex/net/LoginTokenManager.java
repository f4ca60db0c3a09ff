/*
 * Reports whether a Sina, QQ or Weixin login is stored, starts the QQ or Sina login activities,
 * and fetches saved token maps, selected by one of the three key strings. Login state is read from
 * SharedPreferences. Sina and QQ need a non-empty access token and an unexpired timestamp, while
 * Weixin needs only a non-empty openid. The login starters pass the callback through a static
 * field of the target activity and require the context to be an Activity.
 */
package com.jallalor.bratavex.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.QqTokenPrefs;
import com.jallalor.bratavex.prefs.SinaAuthStore;
import com.jallalor.bratavex.prefs.WeixinAuthManager;
import com.jallalor.bratavex.unit.login.OauthCallback;
import com.jallalor.bratavex.unit.login.QQTokenActivity;
import com.jallalor.bratavex.unit.login.SinaTokenActivity;

import java.util.HashMap;

public final class LoginTokenManager {
    public static String qqKey = "QQTOKEN";
    SinaAuthStore sinaStore;
    /**
     * Holds the map from the last getTokens call. A later call with an unknown key returns it
     * again.
     */
    HashMap<String, String> tokens = null;
    public static String wxKey = "WXTOKEN";
    public static String sinaKey = "SINATOKEN";

    Context context;

    public LoginTokenManager(Context paramContext){
        this.context = paramContext;
    }

    private  static boolean areNotEmpty(String paramString1, String paramString2)
    {
        if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)))
            return true;
        else
            return false;
    }

    // A token counts as valid until 100 seconds before its stored expiry.
    private boolean isTokenValid(String token){
        boolean bool = false;
        long l1 = System.currentTimeMillis() / 1000L;
        String tokenTime = null;
        String expireTime = null;
        if (token.equals(sinaKey)) {
            SharedPreferences params = this.context.getSharedPreferences("SinaToken", 0);
            tokenTime = params.getString("SinaTokenTime", "");
            expireTime = params.getString("Sina_expires_in", "");
            // Times are in seconds. With tokenTime 1000 and expires_in 3600, the token is valid
            // while now minus 1000 is below 3500, that is until now reaches 4499. A non-numeric
            // stored value makes parseLong throw NumberFormatException.
            if ((areNotEmpty(tokenTime, expireTime)) && (l1 - Long.parseLong(tokenTime) < Long.parseLong(expireTime) - 100L))
                bool = true;
            else
                bool = false;
        } else if (token.equals(qqKey)) {
            // The file name QQTonken is the same one isLoggedIn reads the QQ access token from.
            SharedPreferences params = this.context.getSharedPreferences("QQTonken", 0);
            tokenTime = params.getString("QQTokenTime", "");
            expireTime = params.getString("QQ_expires_in", "");
            if ((areNotEmpty(tokenTime, expireTime)) && (l1 - Long.parseLong(tokenTime) < Long.parseLong(expireTime) - 100L))
                bool = true;
            else
                bool = false;
        }
        // Keys other than Sina and QQ, the Weixin key included, give false.
        return bool;
    }

    public final void startQQLogin(OauthCallback callback) {
        Intent localIntent = new Intent(this.context, QQTokenActivity.class);
        // The callback is stored in a static field, so only the latest caller's callback is kept.
        // The cast throws ClassCastException if the context is not an Activity. Request code 2
        // marks the QQ result.
        QQTokenActivity.sessionManager = callback;
        ((Activity) this.context).startActivityForResult(localIntent, 2);
    }

    /**
     * Request code 1 marks the Sina result. The app key, secret and redirect URI reach the
     * activity as intent extras.
     */
    public  final void startSinaLogin(String appKey, String appSecret, String redirectURI, OauthCallback callback){
        Intent localIntent = new Intent(this.context, SinaTokenActivity.class);
        localIntent.putExtra("SinaAppKey", appKey);
        localIntent.putExtra("SinaAppSecret", appSecret);
        localIntent.putExtra("REDIRECT_URI", redirectURI);
        SinaTokenActivity.sessionManager = callback;
        ((Activity) this.context).startActivityForResult(localIntent, 1);
    }

    public final boolean isLoggedIn(String token) {
        boolean isLogged = false;
        if (token.equals(sinaKey)) {
            SharedPreferences prefs = this.context.getSharedPreferences("SinaToken", 0);
            String t1 = prefs.getString("Sina_access_token", "");
            if (!(t1 == null || t1.equals(""))){
                // An access token that exists but has expired shows a toast and leaves the result
                // false.
                if (isTokenValid(sinaKey))
                    isLogged = true;
                else
                    Toast.makeText(this.context, this.context.getString(R.string.access_token_expire), Toast.LENGTH_SHORT).show();
            }
        } else if (token.equals(qqKey)) {
            SharedPreferences prefs = this.context.getSharedPreferences("QQTonken", 0);
            String t1 = prefs.getString("QQ_access_token", "");
            if (!(t1 == null || t1.equals(""))) {
                if (isTokenValid(qqKey))
                    isLogged = true;
                else
                    Toast.makeText(this.context, this.context.getString(R.string.access_token_expire), Toast.LENGTH_SHORT).show();
            }
        }else if(token.equals(wxKey)){
            SharedPreferences prefs = this.context.getSharedPreferences(WeixinAuthManager.prefsName, 0);
            // The access token read here is not used. Weixin login depends only on a non-empty
            // openid, and no expiry is checked.
            prefs.getString("access_token","");
            String openId = prefs.getString("openid", "");
            if(!TextUtils.isEmpty(openId))
                isLogged = true;
            else
                isLogged =false;
        }
        return isLogged;
    }

    /**
     * An unknown key returns the map from the previous call, or null if none has been fetched yet.
     */
    public  final  HashMap<String,String> getTokens(String key){

        if(key.equals(sinaKey)) {
            sinaStore = SinaAuthStore.getInstance(this.context);
            tokens = sinaStore.getSavedTokens();
        }else if(key.equals(qqKey)) {
            QqTokenPrefs qqPrefs = QqTokenPrefs.getInstance(this.context);
            tokens = qqPrefs.getTokenInfo();
        }else if(key.equals(wxKey)){
            WeixinAuthManager wxManager = WeixinAuthManager.getInstance(this.context);
            tokens = wxManager.getSavedTokens();
        }
        return tokens;
    }
}
