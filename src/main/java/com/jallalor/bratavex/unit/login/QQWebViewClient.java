/*
 * Watches each page the QQ WebView starts loading and pulls values out of its address. A login
 * proxy page yields the open id, saved as the first id when none is stored and as the second
 * otherwise. The redirect address yields the token and expiry, saved only when no token exists
 * yet, then loading stops and message 1 tells the handler to finish. Each finished page sends
 * message 3 to close the loading dialog.
 */
package com.jallalor.bratavex.unit.login;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class QQWebViewClient extends WebViewClient {
    final QQTokenActivity activity;

    QQWebViewClient(QQTokenActivity qqtokenactivity) {
        super();
        activity = qqtokenactivity;
    }

    public final void onPageFinished(WebView webview, String s) {
        activity.handler.sendEmptyMessage(3);
        super.onPageFinished(webview, s);
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        if (s.startsWith("http://qzs.qq.com/open/connect/widget/mobile/login/proxy.htm?")) {
            // 8 is the length of "&openid=", so the id runs from just after it up to "&appid=";
            // "...&openid=ABC&appid=1" yields "ABC", which needs openid to appear before appid.
            String s1 = s.substring(8 + s.indexOf("&openid="), s.indexOf("&appid="));
            if (TextUtils.isEmpty(activity.qqTokenStore.getOpenId()))
                activity.qqTokenStore.setOpenId(s1);
            else
                activity.qqTokenStore.setOpenIdSecond(s1);
            
        } else if (s.startsWith("http://redirect.example/oauth/qq_callback")) {
            int i = s.indexOf("access_token=");
            int j = s.indexOf("&expires_in=");
            // 13 and 12 are the lengths of "access_token=" and "&expires_in=": for
            // "...access_token=T&expires_in=3600" s2 is "T" and s3 is "3600", with s3 taking
            // everything after the marker.
            String s2 = s.substring(13 + i, j);
            String s3 = s.substring(j + 12);
            if (TextUtils.isEmpty(activity.qqTokenStore.getAccessToken())) {
                activity.qqTokenStore.setAccessToken(s2);
                activity.qqTokenStore.setExpiresIn(s3);
            }
            // Loading stops so the redirect address itself is never fetched.
            webview.stopLoading();
            activity.handler.sendEmptyMessage(1);
        }
        super.onPageStarted(webview, s, bitmap);
    }
}
