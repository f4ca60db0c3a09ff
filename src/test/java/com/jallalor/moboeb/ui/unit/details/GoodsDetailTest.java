package com.jallalor.moboeb.ui.unit.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.account.AccountManager;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.order.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailTest extends AppTest {

    /** AppTest.login() leaves AccountManager without the listener it calls, so sign in as the login screen does. */
    static void signIn() {
        AccountManager accounts = new AccountManager();
        accounts.setListener(new LoadListener() {
            public void onEmpty() {}
            public void onLoadError(Object o) {}
            public void onLoadStart() {}
            public void onLoaded(Object o) {}
        });
        accounts.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
        waitUntil("login", () -> AppSession.isLoggedIn() && UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication()).getCredits() > 0);
    }

    /** Opens a product through its route from the home screen and waits for its detail. */
    GoodsDetailActivity open(long productId) {
        MainActivity main = launch();
        UrlJumper.jump(main, "bratavex://m.shop.example/ProductDetail?product_id=" + productId, false);
        GoodsDetailActivity detail = next();
        waitUntil("detail", () -> detail.findViewById(R.id.msg_view).getVisibility() == View.GONE
                && ((TextView) detail.findViewById(R.id.tv_stock_num)).length() > 0);
        return detail;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static View row(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        return v;
    }

    Store.User demo() {
        return server.store().users.get(10001L);
    }

    int inCart(String itemId) {
        synchronized (server) {
            for (Store.CartLine c : demo().cart)
                if (c.item_id.equals(itemId))
                    return c.num;
        }
        return 0;
    }

    /** Pulls the view down, as a finger does. */
    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60)
            System.out.println("mv " + view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0)) + " " + view.getScrollY());
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        idle();
    }

    @Test
    public void showsProductFromHomeCard() {
        signIn();
        MainActivity main = launch();
        waitUntil("home cards", () -> shows(main, "纯棉圆领T恤"));
        row(main.getWindow().getDecorView(), "纯棉圆领T恤").performClick();
        GoodsDetailActivity detail = next();
        LinearLayout comments = (LinearLayout) detail.findViewById(R.id.ll_comment);
        waitUntil("detail", () -> comments.getChildCount() > 0 && shows(detail, "碎花连衣裙")
                && text(detail, R.id.tv_cartNum).equals("3"));
        assertEquals("纯棉圆领T恤", text(detail, R.id.tv_goodsName));
        assertEquals("¥59.00", text(detail, R.id.tv_prize));
        assertTrue(shows(detail, "¥99.00"));
        assertTrue(shows(detail, "白色") && shows(detail, "黑色") && shows(detail, "L"));
        assertEquals("20", text(detail, R.id.tv_stock_num));
        assertEquals(3, comments.getChildCount());
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.ll_indicator)).getChildCount());
        assertEquals(detail.getString(R.string.mobo_already_in_cart), text(detail, R.id.btn_add2cart));
        assertTrue(detail.goodDetail.data.product.is_fav == false && detail.findViewById(R.id.rl_favor).isClickable());
    }

    @Test
    public void statusRetryAndPullToRefresh() {
        GoodsDetailActivity offShelf = open(12);
        assertEquals(View.GONE, offShelf.findViewById(R.id.rl_status_normal).getVisibility());
        assertEquals(offShelf.getString(R.string.mobo_product_unavaliable), text(offShelf, R.id.tv_product_status_notice));
        GoodsDetailActivity soldOut = open(7);
        assertEquals(soldOut.getString(R.string.mobo_product_sell_out), text(soldOut, R.id.tv_product_status_notice));
        GoodsDetailActivity promo = open(10);
        assertTrue(shows(promo, "500米豆+9.9元"));
        assertEquals(promo.getString(R.string.mobo_not_begin), text(promo, R.id.btn_buy_now));
        assertFalse(promo.findViewById(R.id.btn_buy_now).isEnabled());

        StandInServer.failNext("product/detail");
        MainActivity main = launch();
        UrlJumper.jump(main, "bratavex://m.shop.example/ProductDetail?product_id=2", false);
        GoodsDetailActivity detail = next();
        View error = detail.findViewById(R.id.ll_error);
        waitUntil("error", () -> error.getVisibility() == View.VISIBLE);
        error.performClick();
        waitUntil("retry", () -> text(detail, R.id.tv_goodsName).equals("碎花连衣裙")
                && detail.findViewById(R.id.msg_view).getVisibility() == View.GONE);

        synchronized (server) {
            server.store().products.get(1).name = "新款碎花连衣裙";
        }
        System.out.println("PULL " + detail.refreshView.getScrollY() + " " + detail.refreshView.getHeight() + " " + detail.refreshView.getRefreshableView().getScrollY()+ " " + detail.refreshView.isAttachedToWindow());
        pull(detail.findViewById(R.id.prl));
        System.out.println("PULLED " + detail.refreshView.getScrollY());
        assertTrue(detail.refreshView.isRefreshing());
        // the page redraws 500 ms after the answer, once the pull header has gone back
        waitUntil("refresh", () -> !detail.refreshView.isRefreshing());
        idleFor(500);
        assertEquals("新款碎花连衣裙", text(detail, R.id.tv_goodsName));
    }

    @Test
    public void switchSkuShowsItsPriceAndStock() {
        GoodsDetailActivity detail = open(1);
        View root = detail.getWindow().getDecorView();
        findText(root, "L").performClick();
        waitUntil("sku 1002", () -> text(detail, R.id.tv_stock_num).equals("5"));
        assertEquals("白色 L", text(detail, R.id.tv_stock_option));
        findText(root, "黑色").performClick();
        waitUntil("sku 1004", () -> text(detail, R.id.tv_stock_num).equals("8"));
        assertEquals("¥69.00", text(detail, R.id.tv_prize));
        // black M (1003) is sold out: its chip takes no tap
        View m = findText(root, "M");
        assertFalse(m.hasOnClickListeners());
        // back to white: the cached detail of 1002 shows again
        findText(root, "白色").performClick();
        idle();
        assertEquals("白色 L", text(detail, R.id.tv_stock_option));
        assertEquals("¥59.00", text(detail, R.id.tv_prize));
    }
}
