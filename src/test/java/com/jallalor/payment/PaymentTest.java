package com.jallalor.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.unit.details.WebDetailActivity;
import com.jallalor.moboeb.ui.unit.order.OrderConfirmActivity;
import com.jallalor.moboeb.ui.unit.order.OrderDetailActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PaymentTest extends AppTest {

    private OrderConfirmActivity confirm;

    @After
    public void unpaid() {
        PayTask.answerPaid = false;
        WXAPIFactory.nextPayPaid = false;
    }

    /** From the start: cart tab, settle, the payment method, submit; returns the server's new order. */
    private Store.Order submitCartOrder(int method) {
        login();
        MainActivity main = launch();
        main.findViewById(R.id.cart).performClick();
        idle();
        main.findViewById(R.id.taobao_btn).performClick();
        ListView list = (ListView) main.findViewById(R.id.mobo_pull_to_refreshable_view);
        waitUntil("cart rows", () -> list.getChildCount() >= 2);
        main.findViewById(R.id.check_total).performClick();
        confirm = next();
        confirm.findViewById(method).performClick();
        Store.User user = server.store().users.get(10001L);
        int before = user.orders.size();
        confirm.findViewById(R.id.check_out).performClick();
        waitUntil("order", () -> user.orders.size() == before + 1);
        return user.orders.get(0);
    }

    /** The payment result dialog, once it shows with this button. */
    private static Dialog resultDialog(String button) {
        waitUntil("dialog " + button, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Pays again from the confirm screen, past the double-click guard. */
    private void payAgain() throws InterruptedException {
        Thread.sleep(850);
        confirm.findViewById(R.id.check_out).performClick();
    }

    @Test
    public void alipayAnswersUnpaidAndTheFailDialogOpensTheOrder() {
        Store.Order order = submitCartOrder(R.id.method_alipay);
        Dialog failed = resultDialog("查看订单");
        assertNotNull(findText(failed.getWindow().getDecorView(), "继续支付"));
        failed.findViewById(R.id.btn_left).performClick();
        Intent detail = nextIntent();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.order_id, detail.getStringExtra("order_id"));
        idleFor(100);
        assertTrue(confirm.isFinishing());
        assertEquals(1, order.order_status);
    }

    @Test
    public void paidWithoutTheProviderReportingShowsTheWaitDialogThenPaidShowsSuccess() throws Exception {
        Store.Order order = submitCartOrder(R.id.method_alipay);
        resultDialog("查看订单");
        PayTask.answerPaid = true;
        payAgain();
        Dialog waiting = resultDialog("发生什么了？");
        waiting.findViewById(R.id.btn_right).performClick();
        Intent home = nextIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tabpos", -1));

        StandInServer.markPaid(order.order_id);
        payAgain();
        Dialog success = resultDialog("继续逛逛");
        assertNotNull(findText(success.getWindow().getDecorView(), "查看订单"));
        assertEquals(2, order.order_status);
        success.findViewById(R.id.btn_left).performClick();
        assertEquals(order.order_id, nextIntent().getStringExtra("order_id"));
    }

    @Test
    public void theWaitDialogHelpButtonOpensTheHelpPage() throws Exception {
        submitCartOrder(R.id.method_alipay);
        resultDialog("查看订单");
        PayTask.answerPaid = true;
        payAgain();
        resultDialog("发生什么了？").findViewById(R.id.btn_left).performClick();
        Intent help = nextIntent();
        assertEquals(WebDetailActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").endsWith("/client/help"));
        idleFor(100);
        assertTrue(confirm.isFinishing());
    }

    /** WeChat's answer: the intent that starts the app's pay entry activity. */
    private Intent wechatAnswer() {
        waitUntil("wechat", () -> shadowOf(app).peekNextStartedActivity() != null);
        return nextIntent();
    }

    @Test
    public void wechatPayAnswersThroughItsEntryActivity() throws Exception {
        Store.Order order = submitCartOrder(R.id.method_weixin);
        start(wechatAnswer());
        resultDialog("继续支付").findViewById(R.id.btn_right).performClick();
        assertEquals(OrderDetailActivity.class.getName(), nextIntent().getComponent().getClassName());

        WXAPIFactory.nextPayPaid = true;
        payAgain();
        Intent paid = wechatAnswer();
        StandInServer.markPaid(order.order_id);
        start(paid);
        resultDialog("继续逛逛");
    }
}
