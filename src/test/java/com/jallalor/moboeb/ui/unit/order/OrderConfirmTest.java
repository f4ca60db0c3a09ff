/*
 * Drives the order confirmation screen end to end against the test server's store: from the cart
 * tab or a product's buy now button to a submitted order. settleCart logs in, opens the cart,
 * unchecks chosen items and settles, and the tests then check the address, totals and payment
 * choices the page shows and the orders, carts, addresses and credits that end up on the server.
 * main is set by each test before use, and the newest order is read from the front of the user's
 * order list.
 */
package com.jallalor.moboeb.ui.unit.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.cart.CartCursorAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderConfirmTest extends AppTest {

    /**
     * Kept so each test's main activity stays reachable after settleCart or a buy-now launch.
     */
    private MainActivity main;

    /**
     * User 10001 is the account that login signs in, so its cart, orders and addresses are the
     * ones changed here.
     */
    private Store.User user() {
        return server.store().users.get(10001L);
    }

    /** From the start: the cart tab's list, the rows of these items unchecked, then settle. */
    private OrderConfirmActivity settleCart(String... unchecked) {
        login();
        main = launch();
        main.findViewById(R.id.cart).performClick();
        idle();
        main.findViewById(R.id.taobao_btn).performClick();
        ListView list = (ListView) main.findViewById(R.id.mobo_pull_to_refreshable_view);
        waitUntil("cart rows", () -> list.getChildCount() >= 2);
        // The cart list wraps its adapter with header and footer views, so the wrapped
        // CartCursorAdapter is taken out to read which product each row holds.
        CartCursorAdapter rows = (CartCursorAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Each row whose item_id is listed has its check box tapped, which leaves that item out of
        // the order; items not listed stay checked.
        for (String item : unchecked)
            for (int i = 0; i < list.getChildCount(); i++)
                if (item.equals(rows.getProductAt(i).item_id))
                    list.getChildAt(i).findViewById(R.id.product_check).performClick();
        main.findViewById(R.id.check_total).performClick();
        return next();
    }

    /**
     * The latest dialog counts only while it is still showing, so a dismissed one reads as null.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private Store.Order newestOrder() {
        return user().orders.get(0);
    }

    @Test
    public void showsTheDefaultAddressProductsAndServerTotalsAndTakesAnotherAddress() {
        // Item 1001, the T-shirt, is unchecked, so only the other product shows, and the totals
        // are the ones the server works out for what is left.
        OrderConfirmActivity confirm = settleCart("1001");
        assertTrue(shows(confirm, "张三"));
        assertTrue(shows(confirm, "手撕牛肉干"));
        assertFalse(shows(confirm, "纯棉圆领T恤"));
        waitUntil("calculated", () -> shows(confirm, "合计：CN¥87.80") && shows(confirm, "运费：CN¥8.00"));

        confirm.findViewById(R.id.layout_order_address).performClick();
        Activity addresses = next();
        ListView list = (ListView) addresses.findViewById(R.id.mobo_pull_to_refreshable_view);
        waitUntil("address list", () -> shows(addresses, "李四"));
        // Position 1 in the address list is the second address; choosing it closes the list, shows
        // it on the order and makes it the default on the server.
        list.performItemClick(null, 1, 1);
        assertTrue(addresses.isFinishing());
        waitUntil("other address", () -> shows(confirm, "李四")
                && user().addresses.stream().anyMatch(a -> a.user_name.equals("李四") && a.is_default == 1));
    }

    @Test
    public void withoutAnAddressTheInlineFormIsSavedBeforeTheOrder() {
        // With no saved address the page shows an inline form, and checking out first demands a
        // receiver name.
        user().addresses.clear();
        int before = user().orders.size();
        OrderConfirmActivity confirm = settleCart();
        confirm.findViewById(R.id.check_out).performClick();
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) confirm.findViewById(R.id.et_firstName)).setText("王五");
        ((EditText) confirm.findViewById(R.id.et_phone)).setText("13700000003");
        ((EditText) confirm.findViewById(R.id.et_street)).setText("南京路3号");
        confirm.findViewById(R.id.textView_country).performClick();
        Dialog regions = shownDialog();
        // The region dialog has three levels, each filled after the one above is picked, so each
        // waits for its list and takes the first entry.
        for (int id : new int[] {R.id.lv_first, R.id.lv_second, R.id.lv_third}) {
            ListView level = (ListView) regions.findViewById(id);
            waitUntil("regions", () -> level.getAdapter() != null && level.getAdapter().getCount() > 0);
            level.performItemClick(null, 0, 0);
            idle();
        }
        confirm.findViewById(R.id.check_out).performClick();
        // Checkout saves the typed address first and then places the order, whose payment dialog
        // offers to go on paying.
        waitUntil("payment", () -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "继续支付") != null);
        settle();
        assertEquals("王五", user().addresses.get(0).user_name);
        assertEquals(before + 1, user().orders.size());
        assertEquals("王五", newestOrder().ship_address.user_name);
    }

    @Test
    public void submitCreatesTheCartOrderWithReceiveTimeMemoAndTheRememberedPaymentMethod() {
        int before = user().orders.size();
        OrderConfirmActivity confirm = settleCart();
        confirm.findViewById(R.id.layout_order_recetime).performClick();
        ((ListView) shownDialog().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        assertTrue(shows(confirm, "仅周末送货"));
        confirm.findViewById(R.id.method_weixin).performClick();
        ((EditText) confirm.findViewById(R.id.order_memo)).setText("请放门口");
        confirm.findViewById(R.id.check_out).performClick();
        waitUntil("order", () -> user().orders.size() == before + 1);
        Store.Order order = newestOrder();
        assertEquals(2, order.receive_time);
        assertEquals("请放门口", order.memo);
        // Both cart items make up the order and the cart on the server is emptied.
        assertEquals(2, order.lines.size());
        assertTrue(user().cart.isEmpty());
        waitUntil("wechat pay", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.bratavex.tao.wxapi.WXPayEntryActivity", nextIntent().getComponent().getClassName());

        // A second page from the same intent shows the weixin method already checked, which shows
        // the choice is kept from the last order.
        Intent again = new Intent(confirm.getIntent());
        OrderConfirmActivity second = start(again);
        assertEquals(View.VISIBLE, second.findViewById(R.id.check_weixin).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.check_alipay).getVisibility());
    }

    @Test
    public void anItemSoldOutMeanwhileIsRefusedAndNothingIsPaid() {
        int before = user().orders.size();
        OrderConfirmActivity confirm = settleCart();
        // Stock is lowered only after the page has been worked out, so the submit itself is
        // refused: no order, the cart keeps both items, and no payment dialog shows.
        server.store().items.get("9001").stock = 1;
        confirm.findViewById(R.id.check_out).performClick();
        waitUntil("refused", () -> "商品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(before, user().orders.size());
        assertEquals(2, user().cart.size());
        assertEquals(null, shownDialog());
    }

    @Test
    public void buyNowCreatesAnOrderOfThatItemAndLeavesTheCart() {
        login();
        main = launch();
        UrlJumper.jump(main, "http://m.shop.example/ProductDetail?product_id=6&mart_code=MOBO&mart_item_id=6001", false);
        Activity detail = next();
        waitUntil("detail", () -> shows(detail, "蓝牙耳机"));
        detail.findViewById(R.id.btn_buy_now).performClick();
        OrderConfirmActivity confirm = next();
        waitUntil("calculated", () -> shows(confirm, "合计：CN¥299.00"));
        confirm.findViewById(R.id.check_out).performClick();
        waitUntil("order", () -> newestOrder().lines.get(0).item_id.equals("6001"));
        assertEquals(2, user().cart.size());
        waitUntil("payment", () -> shownDialog() != null);
    }

    @Test
    public void aCreditsOnlyPromotionIsPaidAtOnce() {
        login();
        main = launch();
        UrlJumper.jump(main, "http://m.shop.example/ProductDetail?product_id=8&mart_code=MOBO&mart_item_id=8001&promotion_code=MD8001", false);
        Activity detail = next();
        waitUntil("detail", () -> shows(detail, "每日坚果礼盒"));
        detail.findViewById(R.id.btn_buy_now).performClick();
        OrderConfirmActivity confirm = next();
        assertTrue(shows(confirm, "合计：200米豆"));
        assertEquals(View.GONE, confirm.findViewById(R.id.payment_layout).getVisibility());
        confirm.findViewById(R.id.check_out).performClick();
        waitUntil("paid in credits", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8001", newestOrder().lines.get(0).item_id);
        // The order is stored with status 2, and the user's credits drop to 300 after the 200
        // charge.
        assertEquals(2, newestOrder().order_status);
        assertEquals(300, user().credits);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "继续逛逛"));
    }
}
