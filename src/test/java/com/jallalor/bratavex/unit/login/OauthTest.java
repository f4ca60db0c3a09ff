package com.jallalor.bratavex.unit.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.bind.BindPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OauthTest extends AppTest {

    private ActivityController<OauthManagerActivity> oauth(int button) {
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_login).performClick();
        Activity login = next();
        login.findViewById(button).performClick();
        Intent intent = nextIntent();
        return Robolectric.buildActivity(OauthManagerActivity.class, intent).setup();
    }

    @Test
    public void wechat() {
        ActivityController<OauthManagerActivity> c = oauth(R.id.btn_WXLogin);
        c.pause();
        Activity wx = next();
        waitUntil("token", () -> wx.isFinishing());
        c.resume();
        waitUntil("login", () -> c.get().isFinishing());
        idle();
        System.out.println(ShadowToast.getTextOfLatestToast() + " " + UserInfoPrefs.getInstance(app).getUid());
        System.out.println(nextIntent());
    }

    @Test
    public void qq() {
        ActivityController<OauthManagerActivity> c = oauth(R.id.btn_QQLogin);
        Activity qq = next();
        waitUntil("token", () -> qq.isFinishing());
        waitUntil("login", () -> c.get().isFinishing());
        idle();
        System.out.println(ShadowToast.getTextOfLatestToast() + " " + UserInfoPrefs.getInstance(app).getUid());
        System.out.println(nextIntent());
    }

    @Test
    public void sina() throws Exception {
        ActivityController<OauthManagerActivity> c = oauth(R.id.btn_WBLogin);
        Activity sina = next();
        WebView web = (WebView) ((android.view.ViewGroup) sina.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(com.jallalor.moboeb.util.ServerBase.resolve(url)).openConnection();
        http.setInstanceFollowRedirects(false);
        String location = http.getHeaderField("Location");
        System.out.println(http.getResponseCode() + " " + location);
        shadowOf(web).getWebViewClient().onPageStarted(web, location, null);
        waitUntil("token", () -> sina.isFinishing());
        waitUntil("login", () -> c.get().isFinishing());
        idle();
        System.out.println(ShadowToast.getTextOfLatestToast() + " " + UserInfoPrefs.getInstance(app).getUid());
        System.out.println(nextIntent());
    }
}
