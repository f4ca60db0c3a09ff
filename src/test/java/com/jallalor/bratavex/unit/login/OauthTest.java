package com.jallalor.bratavex.unit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.QqTokenPrefs;
import com.jallalor.bratavex.prefs.SinaAuthStore;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.bind.BindPhoneActivity;
import com.jallalor.moboeb.util.ServerBase;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** QQ and Sina Weibo sign-in (WeChat: WXEntryTest). */
public class OauthTest extends AppTest {

    private MainActivity main;

    /** Taps a sign-in button of the login screen that Mine opens; the sign-in screen runs. */
    private OauthManagerActivity signInWith(int button) {
        main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_login).performClick();
        next().findViewById(button).performClick();
        return Robolectric.buildActivity(OauthManagerActivity.class, nextIntent()).setup().get();
    }

    /** Signed in as the server's account of that identity; a user without a verified phone goes on to bind one. */
    private void assertSignedIn(OauthManagerActivity oauth, String identity) {
        waitUntil("oauth_login", oauth::isFinishing);
        assertEquals(identity, server.store().users.get(UserInfoPrefs.getInstance(app).getUid()).sns);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BindPhoneActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void qqSignIn() {
        OauthManagerActivity oauth = signInWith(R.id.btn_QQLogin);
        Activity qq = next();
        waitUntil("QQ token", qq::isFinishing);
        assertFalse(QqTokenPrefs.getInstance(app).getAccessToken().isEmpty());
        assertSignedIn(oauth, "QQ:" + QqTokenPrefs.getInstance(app).getOpenId());
    }

    @Test
    public void sinaSignIn() throws Exception {
        OauthManagerActivity oauth = signInWith(R.id.btn_WBLogin);
        Activity sina = next();
        // what the WebView does: it opens the authorize page, which sends it on to the redirect URI with a code
        WebView web = (WebView) ((ViewGroup) sina.findViewById(android.R.id.content)).getChildAt(0);
        HttpURLConnection page = (HttpURLConnection) new URL(ServerBase.resolve(shadowOf(web).getLastLoadedUrl())).openConnection();
        page.setInstanceFollowRedirects(false);
        shadowOf(web).getWebViewClient().onPageStarted(web, page.getHeaderField("Location"), null);
        waitUntil("Sina token", sina::isFinishing);
        assertSignedIn(oauth, "SINA_WB:" + SinaAuthStore.getInstance(app).getSavedTokens().get("Sina_uid"));
    }

    @Test
    public void userWithVerifiedPhoneIsDone() {
        OauthManagerActivity oauth = signInWith(R.id.btn_QQLogin);
        next();
        waitUntil("first sign-in", oauth::isFinishing);
        server.store().users.get(UserInfoPrefs.getInstance(app).getUid()).phone_verified = 1;
        nextIntent(); // phone binding, left
        LoginHelper.startLogin(main); // signs in again with the same QQ user
        next().findViewById(R.id.btn_QQLogin).performClick();
        OauthManagerActivity again = Robolectric.buildActivity(OauthManagerActivity.class, nextIntent()).setup().get();
        next();
        waitUntil("second sign-in", again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
    }
}
