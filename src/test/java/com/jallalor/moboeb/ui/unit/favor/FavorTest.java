/*
 * Covers the favourites list screen against the test server's store, reached from the mine tab or
 * by the MyFavorlist route. The tests change the demo user's marks on the server, then check that
 * the list pages, reloads, shows errors, follows login state and drops rows that are unfavoured
 * here or on a product page. Some tests put marks into the store before logging in, so the first
 * load already sees them.
 */
package com.jallalor.moboeb.ui.unit.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.bratavex.unit.mine.PersonalInfoEditActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class FavorTest extends AppTest {

    /**
     * User 10001 is the account that login signs in, so its favs are what the list shows.
     */
    private Store.User demo() {
        return server.store().users.get(10001L);
    }

    /**
     * Opens the list by its route from a freshly launched main activity, whether or not someone is
     * logged in.
     */
    private FavorGoodListActivity openByRoute() {
        UrlJumper.jump(launch(), "bratavex://m.shop.example/MyFavorlist", false);
        return next();
    }

    @Test
    public void favouritesFromMine() {
        login();
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_favor).performClick();
        // The activity is built by hand from the started intent so the test keeps its controller
        // and can pause, stop and restart it around the product page.
        ActivityController<FavorGoodListActivity> c = Robolectric.buildActivity(FavorGoodListActivity.class, nextIntent()).setup();
        FavorGoodListActivity a = c.get();
        waitUntil("favourites", () -> shows(a, "碎花连衣裙") && shows(a, "蓝牙耳机"));
        ListView list = list(a, R.id.prf);

        // a row opens its product; unfavoured there, it is gone on return
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Pausing and stopping the list stands for leaving it; the later restart and resume is
        // what makes it load again.
        c.pause().stop();
        GoodsDetailActivity detail = next();
        assertEquals("2", detail.getIntent().getStringExtra("product_id"));
        waitUntil("detail", () -> detail.findViewById(R.id.rl_favor).isClickable());
        detail.findViewById(R.id.rl_favor).performClick();
        // The favour control is not clickable while its request runs, so clickable again means the
        // unfavour has reached the server.
        waitUntil("unfavoured", () -> detail.findViewById(R.id.rl_favor).isClickable());
        assertEquals(1, demo().favs.size());
        detail.finish();
        c.restart().resume();
        waitUntil("reloaded", () -> !shows(a, "碎花连衣裙"));
        assertTrue(shows(a, "蓝牙耳机"));

        // unfavour the last row in place: it collapses, the empty message shows
        list.getChildAt(0).findViewById(R.id.btn_favor).performClick();
        waitUntil("unfavoured", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(demo().favs.isEmpty());
        // The 300 ms give the removed row time to collapse before the empty message is checked.
        idleFor(300);
        assertFalse(shows(a, "蓝牙耳机"));
        assertTrue(shows(a, "您还没有收藏商品"));

        // The logo button closes the list.
        a.findViewById(R.id.home_btn_logo).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagesToTheEndAndPullReloads() {
        Store.User u = demo();
        // Every product in the store is favourited, each new mark put at the front, so the list is
        // long enough to need a second page.
        u.favs.clear();
        for (Store.Product p : server.store().products) {
            Store.Mark m = new Store.Mark();
            m.product_id = p.product_id;
            m.time = server.store().tick();
            u.favs.add(0, m);
        }
        login();
        FavorGoodListActivity a = openByRoute();
        ListView list = list(a, R.id.prf);
        // The first page shows 11 with the load-more footer still attached; after the last page it
        // shows 12 and the footer is gone.
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        assertEquals(1, list.getFooterViewsCount());

        scrollToEnd(list);
        waitUntil("page 2", () -> list.getAdapter().getCount() == 12);
        assertEquals(0, list.getFooterViewsCount());

        // Removing one mark on the server and then pulling reloads from the first page, so the
        // count drops by one to 11.
        u.favs.remove(0);
        pull(a.findViewById(R.id.prf));
        waitUntil("pulled", () -> list.getAdapter().getCount() == 11);
    }

    @Test
    public void failedFirstPageShowsErrorAndATapRetries() {
        login();
        // The next fav_product/list request fails, so the first load shows the error view and a
        // toast, and tapping the view loads again.
        StandInServer.failNext("fav_product/list");
        FavorGoodListActivity a = openByRoute();
        waitUntil("error", () -> a.findViewById(R.id.ll_error).isShown());
        assertEquals("网络错误，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_error).performClick();
        waitUntil("retried", () -> shows(a, "碎花连衣裙"));
    }

    @Test
    public void loggedOutAsksForLoginThenLoginLoadsAndLogoutClears() {
        // While logged out the list shows its empty message and asks for login; logging in loads
        // it, and signing out empties the adapter.
        FavorGoodListActivity a = openByRoute();
        assertTrue(shows(a, "您还没有收藏商品"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        login();
        waitUntil("loaded", () -> shows(a, "碎花连衣裙"));
        signOut();
        assertFalse(shows(a, "碎花连衣裙"));
        assertEquals(0, list(a, R.id.prf).getAdapter().getCount());
    }
}
