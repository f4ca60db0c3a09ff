/*
 * Robolectric tests of CreditsHistoryActivity against the server's credit log for user 10001.
 * credit() puts a new entry at the head of that log with a time from the store's tick.
 * distinctRows treats create_time as each row's identity, so tests can count rows and catch an
 * entry loaded twice. The list loads ten entries per page and asks for the next page when a scroll
 * comes to rest at its end. A pull starts again from the first page, and hasMore turns false once
 * the server has no more entries.
 */
package com.jallalor.moboeb.ui.unit.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.moboeb.bean.CreditsHistoryListBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.details.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CreditsHistoryTest extends AppTest {

    private Store.Credit credit(int credits, String desc) {
        Store.Credit c = new Store.Credit();
        c.credits = credits;
        c.desc = desc;
        c.create_time = server.store().tick();
        // Index 0 puts the entry ahead of the two the log already holds, so it becomes the newest.
        server.store().users.get(10001L).credit_log.add(0, c);
        return c;
    }

    private CreditsHistoryActivity openByRoute() {
        UrlJumper.jump(launch(), "bratavex://m.shop.example/CreditsHistory", false);
        return next();
    }

    @Test
    public void creditsFromMine() {
        Store.Credit spent = credit(-30, "兑换商品");
        login();
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_credits_layout).performClick();
        CreditsHistoryActivity a = next();
        waitUntil("rows", () -> shows(a, "新用户奖励"));
        // The balance shows 500 while the log lists the new -30 entry beside the +10 and +490
        // ones. Each row's date is formatted yyyy.MM.dd.
        assertEquals("500", ((TextView) a.findViewById(R.id.tv_credit)).getText().toString());
        assertTrue(shows(a, "-30") && shows(a, "兑换商品") && shows(a, "+10") && shows(a, "每日签到") && shows(a, "+490"));
        assertTrue(shows(a, new SimpleDateFormat("yyyy.MM.dd").format(spent.create_time)));

        a.findViewById(R.id.tv_midou_desc).performClick();
        WebViewActivity web = next();
        assertEquals("http://m.mall.example/client/midou", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_current)).getLastLoadedUrl());
        assertTrue(shows(web, "米豆说明"));
    }

    @Test
    public void pagesWithoutDuplicatesAndPullReloads() {
        // 25 new entries plus the 2 existing make 27, which load as three pages of 10, 10 and 7.
        for (int i = 0; i < 25; i++)
            credit(i + 1, "奖励" + i);
        login();
        CreditsHistoryActivity a = openByRoute();
        ListView list = list(a, R.id.prl);
        waitUntil("first page", () -> a.history.data.size() == 10);
        settle();
        assertEquals(10, a.history.data.size()); // the next page waits for a scroll to the end
        scrollToLastPage(a, list);
        assertEquals(27, distinctRows(a));
        assertEquals(0, list.getFooterViewsCount());

        credit(7, "新的奖励");
        synchronized (server) { // the server holds its answers while a scroll comes to rest during the pull
            pull(a.findViewById(R.id.prl));
            scrollToEnd(list);
        }
        // The pull brings back only the first page, newest first. Scrolling through again reaches
        // 27 + 1 = 28 distinct rows.
        waitUntil("pulled", () -> a.history.data.size() == 10 && "新的奖励".equals(a.history.data.get(0).desc));
        scrollToLastPage(a, list);
        assertEquals(28, distinctRows(a));
        list.setSelection(0);
        idle();
        assertTrue(shows(a, "新的奖励"));
    }

    /** Scrolls to the end, page after page, until the server has no more. */
    private static void scrollToLastPage(CreditsHistoryActivity a, ListView list) {
        // waitUntil calls the lambda again and again, so each round scrolls once more and may
        // trigger one more page.
        waitUntil("all pages", () -> {
            scrollToEnd(list);
            return !a.hasMore;
        });
    }

    private static int distinctRows(CreditsHistoryActivity a) {
        Set<Long> times = new HashSet<>();
        for (CreditsHistoryListBean.CreditInfo c : a.history.data)
            assertTrue("a row twice", times.add(c.create_time));
        return times.size();
    }

    @Test
    public void loggedOutAsksForLoginThenLoginLoadsAndLogoutClears() {
        CreditsHistoryActivity a = openByRoute();
        assertTrue(shows(a, "您还没有登录"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        // Logging in while the screen is open loads the history without reopening it, and signing
        // out clears the rows again.
        login();
        waitUntil("loaded", () -> shows(a, "新用户奖励"));
        signOut();
        assertFalse(shows(a, "新用户奖励"));
    }
}
