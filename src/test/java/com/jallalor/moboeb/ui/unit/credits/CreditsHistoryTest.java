package com.jallalor.moboeb.ui.unit.credits;

import static com.jallalor.moboeb.ui.unit.favor.FavorTest.list;
import static com.jallalor.moboeb.ui.unit.favor.FavorTest.pull;
import static com.jallalor.moboeb.ui.unit.favor.FavorTest.scrollToEnd;
import static com.jallalor.moboeb.ui.unit.favor.FavorTest.signIn;
import static com.jallalor.moboeb.ui.unit.favor.FavorTest.signOut;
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
        signIn();
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_credits_layout).performClick();
        CreditsHistoryActivity a = next();
        waitUntil("rows", () -> shows(a, "新用户奖励"));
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
        for (int i = 0; i < 25; i++)
            credit(i + 1, "奖励" + i);
        signIn();
        CreditsHistoryActivity a = openByRoute();
        ListView list = list(a, R.id.prl);
        waitUntil("page 1", () -> a.history.data.size() >= 10);
        scrollToEnd(list); // comes to rest at the end while the next page is on its way
        waitUntil("all pages", () -> !a.hasMore);
        settle();
        Set<Long> times = new HashSet<>();
        for (com.jallalor.moboeb.bean.CreditsHistoryListBean.CreditInfo c : a.history.data)
            times.add(c.create_time);
        assertEquals(27, a.history.data.size());
        assertEquals(27, times.size());
        assertEquals(0, list.getFooterViewsCount());

        credit(7, "新的奖励");
        pull(a.findViewById(R.id.prl));
        waitUntil("pulled", () -> a.history.data.size() == 28 && !a.hasMore);
        assertTrue(shows(a, "新的奖励"));
    }

    @Test
    public void loggedOutAsksForLoginThenLoginLoadsAndLogoutClears() {
        CreditsHistoryActivity a = openByRoute();
        assertTrue(shows(a, "您还没有登录"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        signIn();
        waitUntil("loaded", () -> shows(a, "新用户奖励"));
        signOut();
        assertFalse(shows(a, "新用户奖励"));
    }
}
