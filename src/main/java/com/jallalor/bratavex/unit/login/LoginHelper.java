/*
 * Static login utilities: a logged-in check backed by stored user info, a launcher for the login
 * screen, and clearing of stored third-party auth data by provider type.
 */
package com.jallalor.bratavex.unit.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallalor.bratavex.prefs.QqTokenPrefs;
import com.jallalor.bratavex.prefs.SinaAuthStore;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.prefs.WeixinAuthManager;

public final class LoginHelper {

    public static boolean isLoggedIn(final Context context) {

        // Logged in needs both a non-zero uid and a non-empty access token; uid 0 with a token, or
        // a uid with an empty token, returns false.
        return UserInfoPrefs.getInstance(context).getUid() != 0L && !TextUtils.isEmpty(UserInfoPrefs.getInstance(context).getAccessToken());
    }

    public static void startLogin(final Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each type is matched case-sensitively against "QQ", "WEIXIN" and "SINA_WB"; unknown strings
     * are ignored, duplicates just clear twice, no arguments clear nothing, and elements must be
     * non-null.
     */
    public static void logoutThirdParty(final Context context, final String... types) {
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals("QQ")) {
                QqTokenPrefs.getInstance(context).clear();
            } else if (types[i].equals("WEIXIN")) {
                WeixinAuthManager.getInstance(context).clear();
            } else if (types[i].equals("SINA_WB")) {
                SinaAuthStore.getInstance(context).clear();
            }
        }
    }
}
