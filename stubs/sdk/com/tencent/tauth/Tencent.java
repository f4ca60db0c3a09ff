// Stand-in for the Tencent QQ Connect SDK entry (com.tencent.tauth.Tencent): sign-in and shares answer at once, on the main thread, through the caller's IUiListener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** What the QQ app was last handed to share, to a friend and to QZone (tests read it). */
    public static volatile Bundle lastQQShare, lastQzoneShare;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Signs in the device's one QQ user: onComplete gets openid (fixed for the app id),
     * a new access_token and expires_in (seconds).
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("openid", openId());
            result.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            result.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        complete(listener, result);
        return 0;
    }

    /** Results arrive through the listeners directly, so there is nothing to forward. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastQQShare = params;
        complete(listener, new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastQzoneShare = params;
        complete(listener, new JSONObject());
    }

    private static void complete(final IUiListener listener, final JSONObject result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(result);
            }
        });
    }

    private String openId() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(("qq:" + appId).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
