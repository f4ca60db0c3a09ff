/*
 * Robolectric tests of GoodsDetailActivity and the screens it opens: image viewer, comments,
 * description web page, order confirmation and login. open routes to a product id and waits until
 * the page has hidden its message view and filled its stock count. Tests then tap views through
 * click, which runs pending work, and compare the screen with the server's store. Reads and
 * changes of the store that may overlap the app's requests lock on server first, as inCart and
 * favs do. row finds tappable views by their text, and scrollToEnd drives a list screen's paging
 * by calling its scroll listener.
 */
package com.jallalor.moboeb.ui.unit.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.order.OrderConfirmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GoodsDetailTest extends AppTest {

    /** Opens a product through its route from the home screen and waits for its detail. */
    GoodsDetailActivity open(long productId) {
        MainActivity main = launch();
        UrlJumper.jump(main, "bratavex://m.shop.example/ProductDetail?product_id=" + productId, false);
        GoodsDetailActivity detail = next();
        // Loaded means the message view is gone and the stock count has text, so the product data
        // has been drawn.
        waitUntil("detail", () -> detail.findViewById(R.id.msg_view).getVisibility() == View.GONE
                && ((TextView) detail.findViewById(R.id.tv_stock_num)).length() > 0);
        return detail;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs pending main-thread work after the tap, so the next check sees its result.
     */
    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Climbs from the view showing the text to its nearest ancestor with a click listener, which
     * is the card or row that takes the tap. The text must be found and some ancestor must have a
     * listener.
     */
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
        // Locks on the server before reading the cart. Returns 0 when the item has no line.
        synchronized (server) {
            for (Store.CartLine c : demo().cart)
                if (c.item_id.equals(itemId))
                    return c.num;
        }
        return 0;
    }

    @Test
    public void showsProductFromHomeCard() {
        login();
        MainActivity main = launch();
        waitUntil("home cards", () -> shows(main, "纯棉圆领T恤"));
        row(main.getWindow().getDecorView(), "纯棉圆领T恤").performClick();
        GoodsDetailActivity detail = next();
        LinearLayout comments = (LinearLayout) detail.findViewById(R.id.ll_comment);
        // Product 1's page also lists product 2, 碎花连衣裙, among its recommendations, and the badge
        // shows the cart's total count of 3.
        waitUntil("detail", () -> comments.getChildCount() > 0 && shows(detail, "碎花连衣裙")
                && text(detail, R.id.tv_cartNum).equals("3"));
        assertEquals("纯棉圆领T恤", text(detail, R.id.tv_goodsName));
        assertEquals("¥59.00", text(detail, R.id.tv_prize));
        assertEquals("¥99.00", text(detail, R.id.tv_original_price));
        assertTrue(shows(detail, "白色") && shows(detail, "黑色") && shows(detail, "L"));
        assertEquals("20", text(detail, R.id.tv_stock_num));
        assertEquals(3, comments.getChildCount());
        // One indicator per banner image. There are three, as the viewer's 1/3 in
        // bannerOpensImageViewer also shows.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.ll_indicator)).getChildCount());
        assertEquals(detail.getString(R.string.mobo_already_in_cart), text(detail, R.id.btn_add2cart));
        assertEquals(R.drawable.mobo_favorite_off_nav, shadowOf(detail.findViewById(R.id.iv_favor).getBackground()).getCreatedFromResId());
    }

    @Test
    public void statusRetryAndPullToRefresh() {
        // Products 12, 7 and 10 cover, in turn, off shelf, sold out, and a promotion that has not
        // begun, whose buy button is disabled.
        GoodsDetailActivity offShelf = open(12);
        assertEquals(View.GONE, offShelf.findViewById(R.id.rl_status_normal).getVisibility());
        assertEquals(offShelf.getString(R.string.mobo_product_unavaliable), text(offShelf, R.id.tv_product_status_notice));
        GoodsDetailActivity soldOut = open(7);
        assertEquals(soldOut.getString(R.string.mobo_product_sell_out), text(soldOut, R.id.tv_product_status_notice));
        GoodsDetailActivity promo = open(10);
        assertTrue(shows(promo, "500米豆+9.9元"));
        assertEquals(promo.getString(R.string.mobo_not_begin), text(promo, R.id.btn_buy_now));
        assertFalse(promo.findViewById(R.id.btn_buy_now).isEnabled());

        // The first detail request fails and the page shows its error view. Tapping that view
        // loads the page again.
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
            // Index 1 of the store's product list is the product the retry showed, so the rename
            // appears after the pull.
            server.store().products.get(1).name = "新款碎花连衣裙";
        }
        pull(detail.refreshView);
        // the page redraws 500 ms after the answer, once the pull header has gone back
        waitUntil("refresh", () -> {
            // idleFor moves the clock on at each poll, which lets the delayed redraw happen.
            idleFor(100);
            return text(detail, R.id.tv_goodsName).equals("新款碎花连衣裙");
        });
        assertFalse(detail.refreshView.isRefreshing());
    }

    @Test
    public void switchSkuShowsItsPriceAndStock() {
        GoodsDetailActivity detail = open(1);
        View root = detail.getWindow().getDecorView();
        // The L chip selects item 1002, with stock 5. 黑色 then selects 1004, with stock 8 at 69.00.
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

    @Test
    public void quantityAndCartFollowTheServer() {
        GoodsDetailActivity loggedOut = open(4);
        click(loggedOut, R.id.btn_add2cart);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        login();
        GoodsDetailActivity detail = open(4);
        waitUntil("badge", () -> text(detail, R.id.tv_cartNum).equals("3"));
        // From 1, four taps reach 5. The fifth tap is refused with the per-order limit toast.
        for (int i = 0; i < 5; i++)
            click(detail, R.id.iv_up);
        assertEquals("5", text(detail, R.id.tv_quantity));
        assertEquals("每单限购5件", ShadowToast.getTextOfLatestToast());

        // Adding 5 of item 4001 lifts the badge from 3 to 8.
        click(detail, R.id.btn_add2cart);
        waitUntil("added", () -> text(detail, R.id.tv_cartNum).equals("8"));
        assertEquals(5, inCart("4001"));
        assertEquals(detail.getString(R.string.mobo_already_in_cart), text(detail, R.id.btn_add2cart));

        // Two steps down give 3, which differs from the 5 in the cart, so the button now changes
        // the cart's quantity. The badge becomes 3 + 3 = 6.
        click(detail, R.id.iv_down);
        click(detail, R.id.iv_down);
        assertEquals(detail.getString(R.string.mobo_modify_cart_num), text(detail, R.id.btn_add2cart));
        click(detail, R.id.btn_add2cart);
        waitUntil("changed", () -> inCart("4001") == 3 && text(detail, R.id.tv_cartNum).equals("6"));

        // Three more steps reach 0 and the button removes the line. Afterwards the badge is back
        // at 3, the quantity resets to 1 and the button adds again.
        for (int i = 0; i < 3; i++)
            click(detail, R.id.iv_down);
        assertEquals("0", text(detail, R.id.tv_quantity));
        assertEquals(detail.getString(R.string.mobo_remove_from_cart), text(detail, R.id.btn_add2cart));
        click(detail, R.id.btn_add2cart);
        waitUntil("removed", () -> text(detail, R.id.tv_cartNum).equals("3"));
        assertEquals(0, inCart("4001"));
        assertEquals("1", text(detail, R.id.tv_quantity));
        assertEquals(detail.getString(R.string.mobo_add2cart), text(detail, R.id.btn_add2cart));
    }

    @Test
    public void quantityRules() {
        GoodsDetailActivity detail = open(6);
        // At 1, a step down is refused. Product 6 has stock 3, so of three steps up two succeed (1
        // to 3) and the third brings the stock toast.
        click(detail, R.id.iv_down);
        assertEquals("1", text(detail, R.id.tv_quantity));
        assertEquals(detail.getString(R.string.mobo_at_least_one), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++)
            click(detail, R.id.iv_up);
        assertEquals("3", text(detail, R.id.tv_quantity));
        assertEquals("库存仅剩3件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowOpensOrderConfirm() {
        GoodsDetailActivity loggedOut = open(1);
        click(loggedOut, R.id.btn_buy_now);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        login();
        // The buy checks below read the credits stored at login, so the test waits for them first.
        waitUntil("credits", () -> UserInfoPrefs.getInstance(app).getCredits() == 500);
        GoodsDetailActivity detail = open(1);
        click(detail, R.id.btn_buy_now);
        Intent order = nextIntent();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("is_buy_now", false));
        String data = order.getStringExtra("order_data");
        // order_data is JSON holding product 1, its item 1001 and a quantity of 1, and is_buy_now
        // is set.
        assertTrue(data, data.contains("\"product_id\":1") && data.contains("\"item_id\":\"1001\"") && data.contains("\"num\":1"));

        // a credits product: 200 credits of the 500 the user holds
        GoodsDetailActivity credits = open(8);
        assertEquals(credits.getString(R.string.mobo_go_to_taste), text(credits, R.id.btn_buy_now));
        click(credits, R.id.btn_buy_now);
        assertTrue(nextIntent().getStringExtra("order_data").contains("MD8001"));
        // With 100 credits, below the 200 needed, buying starts no activity and shows the
        // not-enough toast.
        UserInfoPrefs.getInstance(app).setCredits(100);
        click(credits, R.id.btn_buy_now);
        assertNull(nextIntent());
        assertEquals(credits.getString(R.string.mobo_midou_not_enougth), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPromotionWithoutALimitCanBeBought() {
        synchronized (server) {
            // A maxnum of -1 is read as no limit: the quantity starts at 1 and buying goes
            // through.
            server.store().product(8).promotions.get(0).maxnum = -1;
        }
        login();
        waitUntil("credits", () -> UserInfoPrefs.getInstance(app).getCredits() == 500);
        GoodsDetailActivity credits = open(8);
        assertEquals("1", text(credits, R.id.tv_quantity));
        click(credits, R.id.btn_buy_now);
        assertTrue(nextIntent().getStringExtra("order_data").contains("MD8001"));
    }

    @Test
    public void favouriteFlipsTheIconAndTheServer() {
        login();
        GoodsDetailActivity detail = open(1);
        View favor = detail.findViewById(R.id.rl_favor);
        favor.performClick();
        // The test waits until is_fav has flipped and the button is clickable again before tapping
        // it a second time. The icon and the server's favourites follow each change.
        waitUntil("favoured", () -> detail.goodDetail.data.product.is_fav && favor.isClickable());
        assertEquals(R.drawable.mobo_favorite_on_nav, shadowOf(detail.findViewById(R.id.iv_favor).getBackground()).getCreatedFromResId());
        assertTrue(favs().contains(1L));
        favor.performClick();
        waitUntil("unfavoured", () -> !detail.goodDetail.data.product.is_fav && favor.isClickable());
        assertEquals(R.drawable.mobo_favorite_off_nav, shadowOf(detail.findViewById(R.id.iv_favor).getBackground()).getCreatedFromResId());
        assertFalse(favs().contains(1L));
    }

    java.util.List<Long> favs() {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        synchronized (server) {
            for (Store.Mark m : demo().favs)
                ids.add(m.product_id);
        }
        return ids;
    }

    @Test
    public void bannerOpensImageViewer() {
        GoodsDetailActivity detail = open(1);
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.vp_ads)).getChildAt(0);
        // Tapping the current banner page opens ImageViewer on image 1 of 3. Moving its pager to
        // index 2 shows 3/3.
        banner.getChildAt(banner.getCurrentItem()).performClick();
        ImageViewer viewer = next();
        TextView count = (TextView) viewer.findViewById(R.id.textView_count);
        assertEquals("1/3", count.getText().toString());
        viewer.pager.setCurrentItem(2);
        waitUntil("page 3", () -> count.getText().toString().equals("3/3"));
    }

    @Test
    public void allCommentsPage() {
        GoodsDetailActivity detail = open(1);
        waitUntil("comments", () -> ((ViewGroup) detail.findViewById(R.id.ll_comment)).getChildCount() == 3);
        click(detail, R.id.rl_comment);
        ProductCommentActivity comments = next();
        ListView list = (ListView) comments.findViewById(R.id.comment_prl).findViewById(R.id.mobo_pull_to_refreshable_view);
        // Comments come 5 on the first page and 2 more on the second, 7 in all.
        waitUntil("page 1", () -> list.getAdapter().getCount() == 5);
        scrollToEnd(comments, list);
        waitUntil("page 2", () -> list.getAdapter().getCount() == 7);
        // the last page: no further request
        scrollToEnd(comments, list);
        settle();
        // After the last page, a further scroll sends no request, so the last comments request
        // still asks for page 2.
        assertEquals("2", StandInServer.lastRequest("/ark_product/api/rate/1").p("page"));

        // a product without comments offers no list
        GoodsDetailActivity none = open(3);
        settle();
        assertEquals("评论（0）", text(none, R.id.tv_comment_num));
        assertFalse(none.findViewById(R.id.rl_comment).hasOnClickListeners());
    }

    /** Scrolls the list to its last row and lets it come to rest, as a fling does. */
    static void scrollToEnd(android.widget.AbsListView.OnScrollListener screen, ListView list) {
        // setSelection jumps to the last row and idleFor lets the list lay out. The screen's own
        // listener is then told the scroll is idle, which is how it decides whether to load more.
        list.setSelection(list.getAdapter().getCount() - 1);
        idleFor(20);
        screen.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void descriptionAndRecommendations() {
        GoodsDetailActivity detail = open(1);
        // The see-detail bar opens WebViewActivity, which loads the product's description HTML as
        // data with a base URL.
        click(detail, R.id.rl_bottom_see_detail);
        WebViewActivity page = next();
        assertEquals(detail.getString(R.string.mobo_rtxt), text(page, R.id.text_title));
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("<h3>纯棉圆领T恤</h3>"));

        waitUntil("recommendations", () -> shows(detail, "碎花连衣裙"));
        // Tapping a recommendation opens a new detail screen for that product: product 2, with
        // stock 10.
        row(detail.getWindow().getDecorView(), "碎花连衣裙").performClick();
        GoodsDetailActivity other = next();
        waitUntil("product 2", () -> text(other, R.id.tv_goodsName).equals("碎花连衣裙")
                && text(other, R.id.tv_stock_num).equals("10"));
    }
}
