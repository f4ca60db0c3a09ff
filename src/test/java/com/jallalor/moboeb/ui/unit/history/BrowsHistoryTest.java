/*
 * Covers the browsing history screen against the test server's store, reached from the mine tab or
 * by the BrowsHistory route. Opening a product adds a history mark on the server, and the list
 * shows the marks newest first, paged, with a favourite toggle on each row and a clear action. The
 * tests also fail single requests to check that a failed load can be retried and a failed clear
 * leaves both list and store as they were.
 */
package com.jallalor.moboeb.ui.unit.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BrowsHistoryTest extends AppTest {

    /**
     * User 10001 is the account that login signs in, so its history is what the list shows.
     */
    private Store.User demo() {
        return server.store().users.get(10001L);
    }

    /**
     * Reads the product name of a row by its position among the visible children, not by adapter
     * position.
     */
    private static String name(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_goodsName)).getText().toString();
    }

    private BrowsHistoryActivity openByRoute() {
        UrlJumper.jump(launch(), "bratavex://m.shop.example/BrowsHistory", false);
        return next();
    }

    @Test
    public void historyFromMine() {
        login();
        MainActivity main = launch();
        // opening a product makes history
        UrlJumper.jump(main, "bratavex://m.shop.example/ProductDetail?product_id=3", false);
        next();
        waitUntil("recorded", () -> demo().history.get(0).product_id == 3);

        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_history).performClick();
        BrowsHistoryActivity a = next();
        ListView list = list(a, R.id.prf);
        // Product 3 was viewed last, so it tops the list, ahead of the two older entries.
        waitUntil("history", () -> list.getChildCount() >= 3);
        assertEquals("直筒牛仔裤", name(list, 0));
        assertEquals("纯棉圆领T恤", name(list, 1));
        assertEquals("快充数据线", name(list, 2));

        // Row 1 holds product 1, so tapping it starts GoodsDetailActivity with product_id 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = nextIntent();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("product_id"));

        // the favourite toggle of a row
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.fv_favor)).getChildAt(0).performClick();
        waitUntil("favoured", () -> demo().favs.get(0).product_id == 3);
        waitUntil("count", () -> "19".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_favor_num)).getText()));

        // Clearing empties the history on the server and shows the empty message in place of the
        // rows.
        a.findViewById(R.id.tv_clear_history).performClick();
        waitUntil("cleared", () -> shows(a, "您还没有浏览记录"));
        assertTrue(demo().history.isEmpty());
        assertFalse(shows(a, "直筒牛仔裤"));
    }

    @Test
    public void pagesToTheEndAndPullReloads() {
        Store.User u = demo();
        // Every product gets a history mark, each put at the front, so the list needs a second
        // page.
        u.history.clear();
        for (Store.Product p : server.store().products) {
            Store.Mark m = new Store.Mark();
            m.product_id = p.product_id;
            m.time = server.store().tick();
            u.history.add(0, m);
        }
        login();
        BrowsHistoryActivity a = openByRoute();
        ListView list = list(a, R.id.prf);
        // Same paging as the favourites list: 11 on the first page, 12 once every page is in and
        // the footer has gone.
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);

        scrollToEnd(list);
        waitUntil("page 2", () -> list.getAdapter().getCount() == 12);
        assertEquals(0, list.getFooterViewsCount());

        // One mark removed on the server, then a pull reloads from the first page.
        u.history.remove(0);
        pull(a.findViewById(R.id.prf));
        waitUntil("pulled", () -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void failuresKeepWhatShowsAndATapRetries() {
        login();
        // Only the next browse_product/list request fails, so the tap on the error view loads the
        // list.
        StandInServer.failNext("browse_product/list");
        BrowsHistoryActivity a = openByRoute();
        waitUntil("error", () -> a.findViewById(R.id.ll_error).isShown());
        a.findViewById(R.id.ll_error).performClick();
        waitUntil("retried", () -> shows(a, "纯棉圆领T恤"));

        // A failed clear hides the progress dialog, shows the network toast and keeps the rows;
        // the seeded history still holds its two entries.
        StandInServer.failNext("browse_product/clear");
        a.findViewById(R.id.tv_clear_history).performClick();
        waitUntil("failed", () -> !a.progressDialog.isShowing());
        assertEquals("网络错误，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(a, "纯棉圆领T恤"));
        assertEquals(2, demo().history.size());
    }

    @Test
    public void loggedOutAsksForLoginThenLoginLoadsAndLogoutClears() {
        // While logged out the list shows its empty message and asks for login; logging in loads
        // it and signing out removes the rows.
        BrowsHistoryActivity a = openByRoute();
        assertTrue(shows(a, "您还没有浏览记录"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        login();
        waitUntil("loaded", () -> shows(a, "纯棉圆领T恤"));
        signOut();
        assertFalse(shows(a, "纯棉圆领T恤"));
    }
}
