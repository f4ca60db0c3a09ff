/*
 * Robolectric tests of the activity WeChat answers into, driven from the app's own screens against
 * the server that AppTest resets before each test. authResponse follows a WeChat sign-in to the
 * stored token, the server's records and the bind-phone screen. shareResponse shares a product and
 * checks the toast and that the entry activity finishes.
 */
package com.bratavex.tao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.prefs.WeixinAuthManager;
import com.jallalor.bratavex.unit.bind.BindPhoneActivity;
import com.jallalor.bratavex.unit.login.OauthManagerActivity;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WXEntryTest extends AppTest {

    /** WeChat sign-in from the login screen: WeChat answers here with a code, the token is stored, and the app signs in with it. */
    @Test
    public void authResponse() {
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_login).performClick();
        next().findViewById(R.id.btn_WXLogin).performClick();
        // Built by hand from the started intent, so the test can pause and resume it as WeChat
        // comes and goes.
        ActivityController<OauthManagerActivity> oauth = Robolectric.buildActivity(OauthManagerActivity.class, nextIntent()).setup();
        oauth.pause(); // WeChat comes to the front
        Activity entry = next();
        // The entry finishes only after the code has been exchanged, so this waits for the network
        // work.
        waitUntil("token exchange", entry::isFinishing);
        Map<String, String> token = WeixinAuthManager.getInstance(app).getSavedTokens();
        String identity = "WEIXIN:" + token.get("openid");
        // The server keys the identity "WEIXIN:" plus openid by the access token it issued.
        assertEquals(identity, server.store().snsTokens.get(token.get("access_token")));
        oauth.resume();
        // Resuming lets the OAuth screen take up the saved token and sign in.
        waitUntil("oauth_login", () -> oauth.get().isFinishing());
        assertEquals(identity, server.store().users.get(UserInfoPrefs.getInstance(app).getUid()).sns);
        // After this sign-in, the app next starts the bind-phone screen.
        assertEquals(BindPhoneActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** A product shared to a WeChat friend: WeChat answers here and the toast tells the result. */
    @Test
    public void shareResponse() {
        // Opens product 1 through the app's URL jumper, as a link would.
        UrlJumper.jump(launch(), "bratavex://m.shop.example/ProductDetail?product_id=1", false);
        Activity detail = next();
        waitUntil("product", () -> shows(detail, "纯棉圆领T恤"));
        detail.findViewById(R.id.btn_share).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.wx_session_share_layout).performClick();
        // The share click leads to an activity start; waiting for it in the queue waits for the
        // share request to go out.
        waitUntil("WeChat", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Activity entry = next();
        // Both checks follow right after the entry starts, so it shows the result and closes
        // during its own startup.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
