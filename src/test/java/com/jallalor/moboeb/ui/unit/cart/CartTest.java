/*
 * Robolectric tests of the shopping cart, driven through the app's UI and checked against the
 * server's store for user 10001. The cart tab first shows a web page, and openCart taps a second
 * button to reach the native list. The list's rows come from the server and are read through the
 * provider's local cart table, so most tests compare serverCart with localCart after each action.
 * openCart keeps the launched screen in main, which text() and the assertions read. The row
 * helpers turn adapter positions into visible children and find a row by item id through the
 * adapter.
 */
package com.jallalor.moboeb.ui.unit.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.order.OrderConfirmActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CartTest extends AppTest {

    /**
     * Set by openCart or directly by a test. text() reads from it, so it must be set first.
     */
    private MainActivity main;

    private Store.User user() {
        return server.store().users.get(10001L);
    }

    /** The app from its start, on the cart tab's list page. */
    private ListView openCart() {
        main = launch();
        main.findViewById(R.id.cart).performClick();
        idle();
        main.findViewById(R.id.taobao_btn).performClick();
        settle();
        return (ListView) main.findViewById(R.id.mobo_pull_to_refreshable_view);
    }

    private ListView openCartWithRows(int rows) {
        ListView list = openCart();
        // The adapter also counts footer views such as the load-more footer, so they are
        // subtracted before comparing.
        waitUntil("cart rows", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
        return list;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        // getChildAt indexes only the rows on screen, so the adapter position is shifted by the
        // first visible one.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** item id → num, as the local cart table holds them. */
    private Map<String, Integer> localCart() {
        Map<String, Integer> rows = new LinkedHashMap<>();
        // Rows come out oldest first. LinkedHashMap keeps that order, though assertEquals on two
        // maps ignores it.
        try (Cursor c = app.getContentResolver().query(MoboProvider.cartUri, new String[] {"mart_item_id", "num"}, null, null, "date ASC")) {
            while (c.moveToNext())
                rows.put(c.getString(0), c.getInt(1));
        }
        return rows;
    }

    private Map<String, Integer> serverCart() {
        Map<String, Integer> rows = new LinkedHashMap<>();
        // Read straight from the store, so it reflects what the server holds rather than what the
        // app shows.
        for (Store.CartLine line : user().cart)
            rows.put(line.item_id, line.num);
        return rows;
    }

    @Test
    public void cartTabListsTheServerCartThroughTheLocalTableWithTotals() {
        login();
        openCartWithRows(2);
        assertTrue(shows(main, "纯棉圆领T恤"));
        assertTrue(shows(main, "手撕牛肉干"));
        // With both rows checked, one of item 1001 and two of item 9001 make 3. The total is 59.00
        // + 2 × 39.90 = 138.80.
        assertEquals("结算(3)", text(R.id.check_total));
        assertEquals("合计：CN¥138.80", text(R.id.check_totalprice));
        assertEquals(serverCart(), localCart());
    }

    @Test
    public void loadMoreAtTheEndAndPullToRefresh() {
        login();
        // Adds ten more lines, each one step older than the one before and all older than the
        // existing lines. That gives 12 lines in all, of which the first page holds 10.
        long t = user().cart.get(user().cart.size() - 1).added_time;
        for (String item : new String[] {"2001", "3001", "4001", "5001", "5002", "6001", "8001", "10001", "11001", "1002"}) {
            Store.CartLine line = new Store.CartLine();
            line.item_id = item;
            line.num = 1;
            line.added_time = --t;
            user().cart.add(line);
        }
        ListView list = openCartWithRows(10);
        // The list is laid out very tall so its rows get real positions. Its private scroll
        // listener is then fetched by reflection and told the scroll came to rest (state 0 is
        // SCROLL_STATE_IDLE), which asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        android.widget.AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, 0);
        // The second page brings the last 2 lines. With nothing left to load, the footer is
        // removed and the table holds all 12.
        waitUntil("second page", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 12);
        assertEquals(12, localCart().size());
        assertEquals(0, list.getFooterViewsCount());

        // pull: the cart is read again from the server, the table follows
        user().cart.remove(0);
        list.setSelection(0);
        idleFor(50);
        pull(main.findViewById(R.id.listview));
        waitUntil("refreshed", () -> localCart().size() == 10);
        assertFalse(localCart().containsKey("1001"));
    }

    @Test
    public void loggedOutShowsTheLoginPromptWhoseButtonOpensLogin() {
        openCart();
        assertTrue(shows(main, "您还没有登录"));
        findText(main.getWindow().getDecorView(), "登录").performClick();
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void emptyCartShowsTheEmptyStateWhoseButtonGoesShopping() {
        // The cart is emptied before login, so the first load already finds no lines. The empty
        // state's button restarts MainActivity on tab 0.
        user().cart.clear();
        login();
        openCart();
        assertTrue(shows(main, "购物车还是空的"));
        findText(main.getWindow().getDecorView(), "去逛逛").performClick();
        Intent home = nextIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tabpos", -1));
    }

    @Test
    public void checkingRowsAndCheckAllMoveTheTotal() {
        login();
        ListView list = openCartWithRows(2);
        // The cart has two rows, so the row that is not item 1001 is at the other position.
        int second = positionOf(list, "1001") == 0 ? 1 : 0;
        // Unchecking 9001 leaves one 1001 at 59.00. Check-all then checks both again (3), and a
        // second tap unchecks all (0).
        row(list, second).findViewById(R.id.product_check).performClick();
        assertEquals("结算(1)", text(R.id.check_total));
        assertEquals("合计：CN¥59.00", text(R.id.check_totalprice));
        main.findViewById(R.id.cart_check_all).performClick();
        assertEquals("结算(3)", text(R.id.check_total));
        main.findViewById(R.id.cart_check_all).performClick();
        assertEquals("结算(0)", text(R.id.check_total));
    }

    private int positionOf(ListView list, String itemId) {
        // The footer makes the ListView wrap the cart adapter in a HeaderViewListAdapter, so the
        // inner adapter is taken out to read each row's product. Returns -1 when no row has the
        // item.
        CartCursorAdapter adapter = (CartCursorAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            if (itemId.equals(adapter.getProductAt(i).item_id))
                return i;
        return -1;
    }

    @Test
    public void quantityUpAndDownFollowOnServerAndTableNotBelowOne() {
        login();
        ListView list = openCartWithRows(2);
        // Plus raises item 1001 to 2 on the server and in the table. The total grows by 59.00:
        // 138.80 + 59.00 = 197.80.
        row(list, positionOf(list, "1001")).findViewById(R.id.product_plus).performClick();
        waitUntil("server +1", () -> serverCart().get("1001") == 2 && localCart().get("1001") == 2);
        waitUntil("row shows 2", () -> "2".equals(((TextView) row(list, positionOf(list, "1001")).findViewById(R.id.product_count)).getText().toString()));
        assertEquals("合计：CN¥197.80", text(R.id.check_totalprice));

        // Minus takes 9001 from 2 to 1. A second minus at 1 changes nothing on either side.
        row(list, positionOf(list, "9001")).findViewById(R.id.product_minus).performClick();
        waitUntil("server -1", () -> serverCart().get("9001") == 1 && localCart().get("9001") == 1);
        row(list, positionOf(list, "9001")).findViewById(R.id.product_minus).performClick();
        settle();
        assertEquals(1, (int) serverCart().get("9001"));
        assertEquals(1, (int) localCart().get("9001"));

        // past the stock the server refuses and the table keeps its quantity
        server.store().items.get("1001").stock = 2;
        row(list, positionOf(list, "1001")).findViewById(R.id.product_plus).performClick();
        waitUntil("refused", () -> "商品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, (int) serverCart().get("1001"));
        assertEquals(2, (int) localCart().get("1001"));
    }

    @Test
    public void deleteRowAfterTheConfirmDialog() {
        login();
        ListView list = openCartWithRows(2);
        int pos = positionOf(list, "9001");
        // Calls the long-click listener directly, with the row's position as both position and id.
        // The right button of its confirm dialog deletes the line.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, pos), pos, pos);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cust_right).performClick();
        waitUntil("deleted", () -> !serverCart().containsKey("9001") && !localCart().containsKey("9001"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitUntil("one row", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
    }

    @Test
    public void settleOpensOrderConfirmWithTheCheckedRows() {
        login();
        ListView list = openCartWithRows(2);
        // All rows start checked, so check-all unchecks them and settling is refused with a toast.
        main.findViewById(R.id.cart_check_all).performClick();
        main.findViewById(R.id.check_total).performClick();
        assertEquals("请至少选择一件商品", ShadowToast.getTextOfLatestToast());
        idleFor(100);
        // Checking only 9001 sends just that line to the order page, as JSON in order_data.
        row(list, positionOf(list, "9001")).findViewById(R.id.product_check).performClick();
        main.findViewById(R.id.check_total).performClick();
        Intent confirm = nextIntent();
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        String order = confirm.getStringExtra("order_data");
        assertTrue(order, order.contains("\"item_id\":\"9001\""));
        assertFalse(order, order.contains("\"item_id\":\"1001\""));
    }

    @Test
    public void cartActivityFromProductDetailOpensOnTheList() {
        login();
        main = launch();
        // An http link carrying product_id, mart_code and mart_item_id also routes to the product
        // detail. Its cart icon opens the cart as a separate activity with a back button.
        UrlJumper.jump(main, "http://m.shop.example/ProductDetail?product_id=9&mart_code=MOBO&mart_item_id=9001", false);
        Activity detail = next();
        waitUntil("detail", () -> shows(detail, "手撕牛肉干"));
        detail.findViewById(R.id.rl_shoppingCart).performClick();
        Activity cart = next();
        waitUntil("cart list", () -> shows(cart, "纯棉圆领T恤"));
        assertTrue(shows(cart, "购物车"));
        cart.findViewById(R.id.cart_back).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void webCartPageLoadsTheConfiguredCartUrl() {
        // Without a login, the cart tab loads the web cart page at the server's base URL plus
        // /h5/cart.
        main = launch();
        main.findViewById(R.id.cart).performClick();
        idle();
        WebView web = (WebView) main.findViewById(R.id.tbWebView);
        assertEquals(server.baseUrl() + "/h5/cart", shadowOf(web).getLastLoadedUrl());
    }
}
