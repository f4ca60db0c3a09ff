/*
 * Drives the screens that wrap a web view and checks what they show and load, using Robolectric
 * shadows to stand in for the web engine. Each test starts from a launched main activity or a
 * started intent, reaches a page by tapping or by UrlJumper routes, and reads the activity the app
 * opened next. The helpers text, web and visit are shared by all four tests. Where a shadow web
 * view does not report its own page events, visit feeds them to the client by hand, so history and
 * client state move together.
 */
package com.jallalor.moboeb.ui.unit.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.unit.getbackpsw.GetBackPswEntryActivity;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.JumpTestPage;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.credits.CreditsHistoryActivity;
import com.jallalor.moboeb.ui.utils.search.SearchActivity;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class PagesTest extends AppTest {

    /**
     * Reads the visible text of a TextView by id; a cast error here means the id points at another
     * view type.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every WebViewActivity and WebDetailActivity page checked here keeps its web view under
     * R.id.webview_current, so this shadow exposes the last URL it was asked to load.
     */
    static ShadowWebView web(android.app.Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview_current));
    }

    /** What the web engine does when a page starts: the history grows and the client hears of it. */
    static void visit(WebView view, String url) {
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
    }

    @Test
    public void webViewPagesShowTitleAndUrl() {
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_about).performClick();
        WebViewActivity about = next();
        assertEquals("关于我们", text(about, R.id.text_title));
        assertEquals("http://m.portal.example/client/aboutus", web(about).getLastLoadedUrl());
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());

        // The CreditsHistory route needs a signed-in user, so login comes before the jump.
        login();
        UrlJumper.jump(main, "bratavex://m.shop.example/CreditsHistory", false);
        CreditsHistoryActivity credits = next();
        credits.findViewById(R.id.tv_midou_desc).performClick();
        WebViewActivity help = next();
        assertEquals("米豆说明", text(help, R.id.text_title));
        assertEquals("http://m.mall.example/client/midou", web(help).getLastLoadedUrl());

        // The reset screen is started directly with an account typed in; the page it opens is only
        // known to start with http, so the exact URL is not asserted.
        GetBackPswEntryActivity reset = start(new Intent(app, GetBackPswEntryActivity.class));
        ((EditText) reset.findViewById(R.id.et_input_account)).setText("demo@example.com");
        reset.findViewById(R.id.btn_next_step).performClick();
        // The reset activity finishes itself once its request returns, and only then has the next
        // web page been started.
        waitUntil("reset page", reset::isFinishing);
        WebViewActivity page = next();
        assertEquals(reset.getString(2131296641), text(page, R.id.text_title));
        assertTrue(web(page).getLastLoadedUrl(), web(page).getLastLoadedUrl().startsWith("http"));
    }

    @Test
    public void webDetailRouteAndFallback() throws InterruptedException {
        MainActivity main = launch();
        UrlJumper.jump(main, "bratavex://m.shop.example/WebDetail?url=http%3A%2F%2Fm.mall.example%2Fhelp", false);
        WebDetailActivity page = next();
        ShadowWebView web = web(page);
        assertEquals("http://m.mall.example/help", web.getLastLoadedUrl());
        View back = page.findViewById(R.id.btn_back);
        // On a plain help page the favourite area stays invisible; it only shows for a product
        // page, checked further down.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ll_favor).getVisibility());
        // the user reads the page, then follows a link: the web view goes on, back shows
        visit(page.webView, "http://m.mall.example/help");
        Thread.sleep(700);
        // The shadow does not call the client on its own, so the link click is replayed through
        // shouldOverrideUrlLoading before visit records the new page.
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://m.mall.example/help/2");
        visit(page.webView, "http://m.mall.example/help/2");
        idle();
        // With two pages in history the back button shows; pressing it goes back one page rather
        // than closing, and with one page left it hides again.
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        idle();
        assertEquals("http://m.mall.example/help", page.webView.copyBackForwardList().getCurrentItem().getUrl());
        assertEquals(View.INVISIBLE, back.getVisibility());

        // an app link no route takes opens the web page; a product page offers the favourite
        login();
        // A plain http shop link that matches no route still opens WebDetailActivity, and a
        // product URL with product_id=1 makes the page offer the favourite toggle.
        UrlJumper.jump(main, "http://m.shop.example/ark_product/s?product_id=1", false);
        WebDetailActivity product = next();
        View favor = product.findViewById(R.id.fv_favor);
        // The toggle appears only after the product state has come back from the server, so the
        // test waits for it instead of checking at once.
        waitUntil("favour button", () -> favor.getVisibility() == View.VISIBLE);
        assertFalse(product.favorButton.favorite);
        ((android.view.ViewGroup) favor).getChildAt(0).performClick();
        waitUntil("favoured", () -> product.favorButton.favorite);
        // User 10001 is the account that login signs in, so the favourite just added must show up
        // in that user's list on the server.
        synchronized (server) {
            assertTrue(server.store().users.get(10001L).favs.stream().anyMatch(m -> m.product_id == 1));
        }
    }

    @Test
    public void forumPostWithCommentsAndReply() {
        MainActivity main = launch();
        UrlJumper.jump(main, "bratavex://m.shop.example/PostDetail?post_id=1", false);
        RtextPostDetailActivity post = next();
        waitUntil("comments", () -> post.commentAdapter.getCount() == 5);
        assertTrue(web(post).getLastLoadedUrl().endsWith("/forum/post/1.html"));
        ListView list = post.commentListView;
        // Selecting the last row and then reporting an idle scroll state is what asks for the next
        // page; the first page brings 5 comments and the second 1 more, for 6.
        list.setSelection(list.getCount() - 1);
        idleFor(20);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil("page 2", () -> post.commentAdapter.getCount() == 6);
        // With no more pages the loading footer is taken off the list.
        assertEquals(0, list.getFooterViewsCount());

        EditText input = (EditText) post.findViewById(R.id.et_reply_content);
        View reply = post.findViewById(R.id.btn_reply);
        input.setText("好用");
        reply.performClick();
        // A reply while logged out sends no comment and opens LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        login();
        // Text of only spaces counts as empty, so no post_comment request reaches the server.
        input.setText("   ");
        reply.performClick();
        settle();
        assertNull(StandInServer.lastRequest("/forum/api/post_comment"));
        input.setText("好用");
        reply.performClick();
        // The new comment is put at the top, as item 0, which makes 7 rows, and the input is
        // cleared once the server accepts it.
        waitUntil("posted", () -> post.commentAdapter.getCount() == 7 && input.length() == 0);
        assertEquals("好用", ((com.jallalor.moboeb.bean.PostCommentBean) post.commentAdapter.getItem(0)).comment);
        synchronized (server) {
            Store.PostComment first = server.store().posts.get(0).comments.get(0);
            assertEquals("好用", first.comment);
            assertEquals(10001L, first.uid);
        }
    }

    @Test
    public void jumpTestPageLinksGoThroughUrlJumper() throws Exception {
        JumpTestPage page = start(new Intent(app, JumpTestPage.class));
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/ym_jump.html", shadowOf(webView).getLastLoadedUrl());
        String link = "bratavex://m.shop.example/Search?keyword=tea";
        try (InputStream in = app.getAssets().open("ym_jump.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token, so the asset's
            // full HTML is searched for the exact href.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("href=\"" + link + "\""));
        }
        // Returning true means the client took the link itself; the Search route then starts
        // SearchActivity with the keyword as an extra.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        Intent search = nextIntent();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("tea", search.getStringExtra("keyword"));
    }
}
