package com.jallalor.bratavex.unit.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bratavex.server.StandInServer;
import com.bratavex.tao.wxapi.WXEntryActivity;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.login.OauthManagerActivity;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;
import com.jallalor.moboeb.util.ServerBase;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product's share menu: each row runs its channel with the product's content. */
public class ShareTest extends AppTest {

    private GoodsDetailActivity detail;
    /**
     * The share link and product image expected for product 1, built from the server's base URL in
     * openProduct.
     */
    private String link, image;

    @Before
    public void openProduct() {
        // The recording fields are static, so they are cleared before each test; otherwise a
        // request from an earlier test would satisfy the waits.
        WXAPIFactory.lastReq = null;
        Tencent.lastQQShare = Tencent.lastQzoneShare = null;
        MainActivity main = launch();
        UrlJumper.jump(main, "bratavex://m.shop.example/ProductDetail?product_id=1", false);
        detail = next();
        // The loading message hides once the product's content has loaded.
        waitUntil("detail", () -> detail.findViewById(R.id.msg_view).getVisibility() == View.GONE);
        link = server.baseUrl() + "/share/product/1";
        image = server.baseUrl() + "/img/p1.png";
    }

    /** Taps the product's share button, then the row of the menu that shows. */
    private void share(int row) {
        detail.findViewById(R.id.btn_share).performClick();
        // Lets the share menu's dialog be created before it is read.
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(row).performClick();
        // The menu closes on the row tap itself, before the channel's work runs.
        assertFalse(menu.isShowing());
    }

    private void assertToast(String text) {
        // Waits because some channels report their result asynchronously.
        waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatFriendAndMoments() {
        share(R.id.wx_session_share_layout);
        waitUntil("WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        // In the WeChat SDK, scene 0 is a chat with a friend and scene 1 is Moments.
        assertEquals(0, req.scene);
        assertEquals("纯棉圆领T恤", req.message.title);
        assertEquals("透气纯棉，四色可选", req.message.description);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // A non-empty thumbnail means the product image was fetched and attached.
        assertTrue(req.message.thumbData.length > 0);
        Activity answer = next();
        assertTrue(answer instanceof WXEntryActivity);
        // The callback activity's toast must match the string resource it reads.
        assertToast(answer.getString(0x7f09016c));

        share(R.id.wx_timeline_share_layout);
        waitUntil("WeChat", () -> shadowOf(app).peekNextStartedActivity() != null);
        req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(1, req.scene);
        // For Moments the title carries the product name and description joined by a space.
        assertEquals("纯棉圆领T恤 透气纯棉，四色可选", req.message.title);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void qqFriendAndQZone() {
        share(R.id.qq_friend_share_layout);
        waitUntil("QQ", () -> Tencent.lastQQShare != null);
        Bundle qq = Tencent.lastQQShare;
        assertEquals("纯棉圆领T恤", qq.getString("title"));
        assertEquals("透气纯棉，四色可选", qq.getString("summary"));
        assertEquals(link, qq.getString("targetUrl"));
        assertEquals(image, qq.getString("imageUrl"));
        assertToast("分享成功");

        // Clears the first toast so the second wait cannot match it.
        ShadowToast.reset();
        share(R.id.qq_zone_share_layout);
        waitUntil("QZone", () -> Tencent.lastQzoneShare != null);
        Bundle qzone = Tencent.lastQzoneShare;
        assertEquals("纯棉圆领T恤", qzone.getString("title"));
        assertEquals("透气纯棉，四色可选", qzone.getString("summary"));
        assertEquals(link, qzone.getString("targetUrl"));
        // QZone takes a list of images; here it holds the one product image.
        assertEquals(new ArrayList<>(java.util.Collections.singletonList(image)), qzone.getStringArrayList("imageUrl"));
        assertToast("分享成功");
    }

    @Test
    public void sinaWeiboSignsInFirst() throws Exception {
        login();
        // a sign-in the user backs out of ends the share: the loading closes
        share(R.id.sina_weibo_share_layout);
        waitUntil("sign-in", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Builds the sign-in screen from the intent the share started, then has its inner sign-in
        // report cancel.
        OauthManagerActivity cancelled = Robolectric.buildActivity(OauthManagerActivity.class, nextIntent()).setup().get();
        shadowOf(cancelled).receiveResult(nextIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(cancelled.isFinishing());
        // The loading dialog shown for the share has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        share(R.id.sina_weibo_share_layout);
        waitUntil("sign-in", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent signIn = nextIntent();
        assertEquals(OauthManagerActivity.class.getName(), signIn.getComponent().getClassName());
        OauthManagerActivity oauth = Robolectric.buildActivity(OauthManagerActivity.class, signIn).setup().get();
        Activity sina = next();
        // what the WebView does: it opens the authorize page, which sends it on to the redirect URI with a code
        WebView web = (WebView) ((ViewGroup) sina.findViewById(android.R.id.content)).getChildAt(0);
        // The authorize page is fetched without following redirects, so its Location header, which
        // is the redirect URI with a code, can be passed to onPageStarted the way the WebView
        // would.
        HttpURLConnection page = (HttpURLConnection) new URL(ServerBase.resolve(shadowOf(web).getLastLoadedUrl())).openConnection();
        page.setInstanceFollowRedirects(false);
        shadowOf(web).getWebViewClient().onPageStarted(web, page.getHeaderField("Location"), null);
        // Both screens finish once the token is obtained and the share goes on.
        waitUntil("Sina token", () -> sina.isFinishing() && oauth.isFinishing());
        assertToast("分享成功");
        String post = new String(StandInServer.lastRequest("/2/statuses/upload.json").body, StandardCharsets.UTF_8);
        // The status text is the description, a newline, the link and the account mention, and the
        // picture is sent as the multipart part "pic".
        assertTrue(post, post.contains("透气纯棉，四色可选\n" + link + " @示例账号"));
        assertTrue(post.contains("name=\"pic\""));

        // signed in to Weibo now: the next share posts at once; a post Weibo refuses is reported
        ShadowToast.reset();
        // Makes the next upload request fail.
        StandInServer.failNext("statuses/upload");
        share(R.id.sina_weibo_share_layout);
        assertToast("分享失败");
        // No sign-in screen starts this time, because the app now holds a Weibo token.
        assertEquals(null, nextIntent());
    }

    @Test
    public void copyLinkAndSystemShare() {
        share(R.id.copy_link_share_layout);
        assertToast("链接已复制到剪贴板");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        share(R.id.save_image_share_layout);
        waitUntil("system share", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = nextIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The system share text is the description, then " 链接" and the link.
        assertEquals("透气纯棉，四色可选 链接" + link, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
