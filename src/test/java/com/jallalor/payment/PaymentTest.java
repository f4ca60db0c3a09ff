/*
 * Runs the cart-to-payment flow against StandInServer, with Robolectric shadows over Alipay's
 * PayTask and the WeChat API class. Static flags let each test choose whether a provider reports
 * the payment as paid. When a flag is unset, the shadows pass calls through to the real classes.
 * The result dialogs are found by their button texts. The flags are reset after each test because
 * they are static and would otherwise carry into the next one.
 */
package com.jallalor.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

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
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Registering both shadows here applies them to every test in the class.
 */
@Config(shadows = {PaymentTest.PaidAlipay.class, PaymentTest.PaidWechat.class})
public class PaymentTest extends AppTest {

    private OrderConfirmActivity confirm;

    /** Alipay answers paid (9000) while answerPaid is set; otherwise the stand-in's own answer. */
    @Implements(value = PayTask.class, isInAndroidSdk = false)
    public static class PaidAlipay {
        /**
         * Volatile because the test thread sets the flag while the payment call may read it on
         * another thread.
         */
        static volatile boolean answerPaid;
        @RealObject PayTask real;

        @Implementation
        public String pay(String orderInfo) {
            if (answerPaid) {
                // Status 9000 with orderInfo echoed back and success="true".
                return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
            }
            // The reflector's @Direct call reaches the real PayTask.pay and skips this shadow, so
            // the call does not loop back into it.
            return reflector(PayTaskReflector.class, real).pay(orderInfo);
        }

        @ForType(PayTask.class)
        interface PayTaskReflector {
            @Direct
            String pay(String orderInfo);
        }
    }

    /**
     * WeChat reports the next payment paid (errCode 0) when nextPayPaid is set: the stand-in's
     * answer reaches the app's pay entry activity through handleIntent, which hands the app paid.
     */
    @Implements(className = "com.tencent.mm.sdk.openapi.WXAPIFactory$StandInApi", isInAndroidSdk = false)
    public static class PaidWechat {
        static volatile boolean nextPayPaid;
        @RealObject Object real;

        @Implementation
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Wraps the app's handler so requests pass unchanged and only responses can be
            // altered.
            return reflector(StandInApiReflector.class, real).handleIntent(intent, new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq req) {
                    handler.onReq(req);
                }

                @Override
                public void onResp(BaseResp resp) {
                    // Only responses of type 5 are changed. The flag is cleared at once, so
                    // exactly one later payment is reported paid.
                    if (nextPayPaid && resp.getType() == 5) {
                        resp.errCode = 0;
                        nextPayPaid = false;
                    }
                    handler.onResp(resp);
                }
            });
        }

        @ForType(className = "com.tencent.mm.sdk.openapi.WXAPIFactory$StandInApi")
        interface StandInApiReflector {
            @Direct
            boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
        }
    }

    @After
    public void unpaid() {
        PaidAlipay.answerPaid = false;
        PaidWechat.nextPayPaid = false;
    }

    /** From the start: cart tab, settle, the payment method, submit; returns the server's new order. */
    private Store.Order submitCartOrder(int method) {
        login();
        MainActivity main = launch();
        main.findViewById(R.id.cart).performClick();
        idle();
        main.findViewById(R.id.taobao_btn).performClick();
        ListView list = (ListView) main.findViewById(R.id.mobo_pull_to_refreshable_view);
        // Waits until the list shows at least two rows, so the cart has loaded before the total is
        // checked.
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
        // Waits until the newest dialog is showing and holds the button text, then returns that
        // dialog.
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
        PaidAlipay.answerPaid = true;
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
        PaidAlipay.answerPaid = true;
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
        // The app counts as answered once some activity has been started.
        waitUntil("wechat", () -> shadowOf(app).peekNextStartedActivity() != null);
        return nextIntent();
    }

    @Test
    public void wechatPayAnswersThroughItsEntryActivity() throws Exception {
        Store.Order order = submitCartOrder(R.id.method_weixin);
        // Starting the intent lets the entry activity handle it. Unpaid, this gives the "continue
        // paying" dialog, whose right button opens the order's details.
        start(wechatAnswer());
        resultDialog("继续支付").findViewById(R.id.btn_right).performClick();
        assertEquals(OrderDetailActivity.class.getName(), nextIntent().getComponent().getClassName());

        PaidWechat.nextPayPaid = true;
        payAgain();
        Intent paid = wechatAnswer();
        // The order is marked paid before the answer is delivered, so the app's check after the
        // paid answer finds it paid and shows the success dialog.
        StandInServer.markPaid(order.order_id);
        start(paid);
        resultDialog("继续逛逛");
    }
}
