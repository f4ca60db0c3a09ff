/*
 * Robolectric tests that drive the order list and order detail screens against a test server whose
 * store holds seeded orders for user 10001. The @Before method reads the five seeded order ids by
 * position. Each test then logs in, routes through UrlJumper to an order screen, and works on the
 * fragment's per-tab pages. Helpers switch tabs by clicking and stepping the pager's scroll,
 * collect the distinct order ids of a page, and lay out a page so that an order's row and its
 * buttons can be clicked. The tests confirm dialogs through the latest dialog's right button, then
 * poll both the store and the lists for the outcome.
 */
package com.jallalor.moboeb.ui.unit.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class OrdersTest extends AppTest {

    /**
     * Index i holds both the tab button that is clicked and the index of page(i) in
     * fragment.listViews, so the two must stay in the same order: 0 is all orders, and 1 to 3 are
     * to pay, to ship and to confirm.
     */
    private static final int[] TABS = {R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3};
    private MainActivity main;
    private OrderManageFragment fragment;
    /** The seeded orders, newest first: to pay, to ship, to confirm, completed, cancelled. */
    private String payId, shipId, receiveId, doneId, closedId;

    @Before
    public void seededOrders() {
        // The ids are read by position, so the seeding order in the store must match the field
        // comment; reordering the seed breaks every test.
        List<Store.Order> orders = server.store().users.get(10001L).orders;
        payId = orders.get(0).order_id;
        shipId = orders.get(1).order_id;
        receiveId = orders.get(2).order_id;
        doneId = orders.get(3).order_id;
        closedId = orders.get(4).order_id;
    }

    private <T extends Activity> T route(String path) {
        // Each route starts a fresh main activity, and next() returns the activity that the jump
        // started.
        main = launch();
        UrlJumper.jump(main, "http://m.shop.example/" + path, false);
        return next();
    }

    private FragmentActivity openOrders() {
        login();
        FragmentActivity orders = route("MyOrder");
        // The fragment field must be set before page() or tab() is called, so each test starts
        // with openOrders or route.
        fragment = (OrderManageFragment) orders.getSupportFragmentManager().findFragmentById(R.id.order_activity_container);
        // Waits until the all-orders page has rows, then idle() runs whatever work is still
        // queued.
        waitUntil("all orders", () -> !ids(page(0)).isEmpty());
        idle();
        return orders;
    }

    private OrderStatusPage page(int tab) {
        return fragment.listViews.get(tab);
    }

    /** Taps the tab and lets the pager scroll to it, frame by frame. */
    private OrderStatusPage tab(Activity orders, int tab, String... expected) {
        orders.findViewById(TABS[tab]).performClick();
        // A click only starts a smooth scroll: 40 steps of 20 ms (800 ms of clock) with
        // computeScroll called by hand each step move the pager onto the tab.
        for (int i = 0; i < 40; i++) {
            idleFor(20);
            fragment.viewPager.computeScroll();
        }
        OrderStatusPage page = page(tab);
        // The ids must equal the expected ids in order, so passing no expected ids waits for an
        // empty page.
        waitUntil("tab " + tab, () -> ids(page).equals(List.of(expected)));
        return page;
    }

    /** The order ids the page lists, in list order. */
    private static List<String> ids(OrderStatusPage page) {
        // An order with several products has one adapter row per product sharing one order_id, and
        // only its first row adds the id; rows for A, A, B give [A, B].
        List<String> ids = new ArrayList<>();
        for (OrderProductBean row : page.adapter.items)
            if (!ids.contains(row.order_id))
                ids.add(row.order_id);
        return ids;
    }

    private Store.Order order(String id) {
        return server.store().order(id);
    }

    /** The view of the order's last row (the one with its buttons), all rows laid out. */
    private static View orderRow(OrderStatusPage page, String orderId) {
        ListView list = page.listView;
        // Laying the list out 480 by 20000 gives every row a child view, and getChildAt would
        // return null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // The last matching row wins because the order's buttons sit on its final product row; if
        // no row matches, last stays -1.
        int last = -1;
        for (int i = 0; i < page.adapter.items.size(); i++)
            if (orderId.equals(page.adapter.items.get(i).order_id))
                last = i;
        // Turns an adapter position into a child index: position 4 with one header and first
        // visible position 0 gives child 5.
        return list.getChildAt(last + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // cust_right is the dialog's confirming button; the dialog must be showing or the
        // assertion fails first.
        dialog.findViewById(R.id.cust_right).performClick();
    }

    @Test
    public void myOrderRouteListsTheOrdersOfEachStatusTab() {
        FragmentActivity orders = openOrders();
        // The all-orders tab lists all five orders newest first, while each status tab lists only
        // its one order.
        assertEquals(List.of(payId, shipId, receiveId, doneId, closedId), ids(page(0)));
        assertTrue(shows(orders, "待付款"));
        tab(orders, 1, payId);
        tab(orders, 2, shipId);
        tab(orders, 3, receiveId);
    }

    @Test
    public void pagingToTheEndPullAndTheAfterSaleList() {
        FragmentActivity orders = openOrders();
        OrderStatusPage all = page(0);
        // Called only to lay every row out before the scroll callback, so the list is at its end.
        orderRow(all, closedId);
        // Calls the list's scroll listener through reflection with state 0 (SCROLL_STATE_IDLE),
        // which asks for the next page.
        ReflectionHelpers.<android.widget.AbsListView.OnScrollListener>getField(all.listView, "mOnScrollListener").onScrollStateChanged(all.listView, 0);
        // The second page adds one order, giving 6 ids, and after it no further page is left.
        waitUntil("second page", () -> ids(all).size() == 6);
        assertFalse(all.service.hasNextPage);

        // After the server marks the order paid, a pull reloads page 1 only: 5 ids again, with the
        // first row's status now 2.
        StandInServer.markPaid(payId);
        pull(all.refreshList);
        waitUntil("refreshed", () -> ids(all).size() == 5 && all.adapter.items.get(0).order_status == 2);

        // btn_right opens the after-sale list, which is expected to list the paid order.
        orders.findViewById(R.id.btn_right).performClick();
        Activity afterSale = next();
        waitUntil("after-sale list", () -> shows(afterSale, payId));
    }

    @Test
    public void cancelRemindConfirmAndDeleteAfterTheirDialogs() {
        FragmentActivity orders = openOrders();
        OrderStatusPage toPay = tab(orders, 1, payId);
        orderRow(toPay, payId).findViewById(R.id.order_cancel).performClick();
        confirmDialog();
        // Cancel asks for confirmation, then the server sets status 5 and the to-pay page empties
        // and shows its empty text.
        waitUntil("cancelled", () -> order(payId).order_status == 5 && ids(toPay).isEmpty());
        assertTrue(shows(orders, "没有待付款的订单"));

        OrderStatusPage toShip = tab(orders, 2, shipId);
        // On a to-ship row order_action reminds the seller at once, with a toast and no dialog.
        orderRow(toShip, shipId).findViewById(R.id.order_action).performClick();
        assertEquals("已提醒卖家发货", ShadowToast.getTextOfLatestToast());
        waitUntil("reminded", () -> order(shipId).reminded);

        OrderStatusPage toConfirm = tab(orders, 3, receiveId);
        orderRow(toConfirm, receiveId).findViewById(R.id.order_action).performClick();
        confirmDialog();
        // On a to-confirm row order_action confirms receipt after a dialog: status 4, and the row
        // leaves the page.
        waitUntil("received", () -> order(receiveId).order_status == 4 && ids(toConfirm).isEmpty());

        // The all-orders page still lists all five orders, and on the cancelled order order_action
        // deletes it after a dialog (status 0).
        OrderStatusPage all = tab(orders, 0, payId, shipId, receiveId, doneId, closedId);
        orderRow(all, closedId).findViewById(R.id.order_action).performClick();
        confirmDialog();
        waitUntil("deleted", () -> order(closedId).order_status == 0 && !ids(all).contains(closedId));
    }

    @Test
    public void cancellingAnOrderPaidMeanwhileIsRefused() {
        FragmentActivity orders = openOrders();
        OrderStatusPage toPay = tab(orders, 1, payId);
        // The server marks the order paid after the page has loaded, so the row still offers
        // cancel, the server refuses it with a toast, and the status stays 2.
        StandInServer.markPaid(payId);
        orderRow(toPay, payId).findViewById(R.id.order_cancel).performClick();
        confirmDialog();
        waitUntil("refused", () -> "无权操作该订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, order(payId).order_status);
    }

    @Test
    public void orderDetailRouteShowsTheOrderAndPaysAPendingOne() {
        login();
        OrderDetailActivity detail = route("OrderDetail?order_id=" + payId);
        waitUntil("detail", () -> shows(detail, "手撕牛肉干") && shows(detail, "待付款"));
        assertTrue(shows(detail, "立即付款"));
        assertTrue(shows(detail, "取消订单"));
        // order_action on a pending order starts payment; the test expects it to end in a failure
        // dialog offering 继续支付.
        detail.findViewById(R.id.order_action).performClick();
        waitUntil("payment failed dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续支付") != null);
    }

    @Test
    public void detailActionsFollowTheStateAndTheListsHearOfThem() {
        FragmentActivity orders = openOrders();
        OrderStatusPage toConfirm = tab(orders, 3, receiveId);
        // Clicking the row itself, not one of its buttons, opens the detail activity.
        orderRow(toConfirm, receiveId).performClick();
        OrderDetailActivity detail = next();
        waitUntil("detail", () -> shows(detail, "确认收货") && shows(detail, "查看物流"));
        detail.findViewById(R.id.order_action).performClick();
        waitUntil("received", () -> order(receiveId).order_status == 4 && shows(detail, "删除订单"));
        // The to-confirm list drops the order without any action on it, because the detail
        // screen's change reaches it.
        waitUntil("list refreshed", () -> ids(toConfirm).isEmpty());
        // After receipt the same button deletes the order, and the detail activity finishes.
        detail.findViewById(R.id.order_action).performClick();
        waitUntil("deleted", () -> order(receiveId).order_status == 0 && detail.isFinishing());
    }

    @Test
    public void shippingTrackingShowsEachShipment() {
        FragmentActivity orders = openOrders();
        OrderStatusPage toConfirm = tab(orders, 3, receiveId);
        // On a to-confirm row the order_cancel button opens shipment tracking rather than
        // cancelling.
        orderRow(toConfirm, receiveId).findViewById(R.id.order_cancel).performClick();
        Activity express = next();
        waitUntil("shipment", () -> shows(express, "顺丰速运"));
        // The expected waybill number is SF followed by the order id.
        assertTrue(shows(express, "运单号：SF" + receiveId));
        assertTrue(shows(express, "物流状态：运输中"));
        assertTrue(shows(express, "快充数据线"));
        assertTrue(shows(express, "蓝牙耳机"));
        assertTrue(shows(express, "快件正在派送中"));
    }
}
