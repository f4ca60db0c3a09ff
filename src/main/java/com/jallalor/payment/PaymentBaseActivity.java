/*
 * Pays for an order through AlipayHelper or WxPayManager and then confirms the result with the
 * backend. pay validates the order from getOrder, which subclasses override, and starts the chosen
 * provider. Provider results arrive as EventBus events, which either start the backend call
 * through PaymentCallbackPresenter or show a failure dialog. PaymentCallback reports the backend
 * outcome into this activity's loading and result dialogs, and the button listeners all work on
 * that one shared resultDialog.
 */
package com.jallalor.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.jallalor.moboeb.bean.OrderBean;
import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.data.PaymentCallbackPresenter;
import com.jallalor.moboeb.pay.alipay.AlipayHelper;
import com.jallalor.moboeb.pay.alipay.AlipayResultEvent;
import com.jallalor.moboeb.pay.PayEvent;
import com.jallalor.moboeb.pay.WxPayManager;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ClickDebouncer;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

/**
 * 支付页面基类
 * <p/>
 */
public class PaymentBaseActivity extends EFragmentActivity {
    /**
     * Set to this in onCreate and used as the context for helpers and toasts, so it is null before
     * onCreate.
     */
    private Activity activity;
    private AlipayHelper alipayHelper;
    private WxPayManager wxPayHelper;
    private PaymentCallbackPresenter paymentRequester;
    /**
     * Created by PaymentCallback on the first load start and reused after that.
     */
    LoadingDialog loadingDialog;
    /**
     * One dialog reused for the success, failure and pending results; each show replaces its image
     * and both buttons.
     */
    PaymentDialog resultDialog = null;

    //执行后台的请求功能
    private void startPayment(String paymentData, String paymentMethod, String orderId) {
        if (paymentRequester == null) {
            paymentRequester = new PaymentCallbackPresenter();
            paymentRequester.setCallback(new PaymentCallback(this));
        }
        paymentRequester.startPayment(activity, paymentData, paymentMethod, orderId);
    }

    /**
     * Finishes this activity 100 ms later, on a Handler bound to the calling thread's looper.
     */
    void finishLater() {
        new Handler().postDelayed(new FinishActivityRunnable(this), 100);
    }

    //执行支付流程
    public final void pay(int payType) {
        // Repeated taps caught by the debouncer are ignored.
        if (ClickDebouncer.isDoubleClick()) {
            return;
        }

        // A missing order, amount, currency or order id shows the same error toast and starts no
        // payment.
        if (getOrder() == null) {
            AppUtils.showToast(activity, R.string.mobo_payment_error);
        } else if (TextUtils.isEmpty(getOrder().pay_amount)) {
            AppUtils.showToast(activity, R.string.mobo_payment_error);
        } else if (TextUtils.isEmpty(getOrder().currency_code)) {
            AppUtils.showToast(activity, R.string.mobo_payment_error);
        } else if (TextUtils.isEmpty(getOrder().order_id)) {
            AppUtils.showToast(activity, R.string.mobo_payment_error);
        } else if (payType == 0) {
            if (alipayHelper == null) {
                alipayHelper = new AlipayHelper(activity);
            }
            String appName = getResources().getString(R.string.mobo_app_name);
            // The subject is the app name plus the order id. The first product's name is the body,
            // or the subject again when the product list is empty; product_list itself must be
            // non-null.
            String subject = appName + "订单-" + getOrder().order_id;
            if (getOrder().product_list.size() > 0) {
                OrderProductBean orderProduct = getOrder().product_list.get(0);
                alipayHelper.pay(subject, orderProduct.name, getOrder().order_id, getOrder().pay_amount);
            } else {

                alipayHelper.pay(subject, subject, getOrder().order_id, getOrder().pay_amount);
            }
        } else {
            if (wxPayHelper == null) {
                wxPayHelper = new WxPayManager(activity);
            }
            wxPayHelper.startPay(getOrder().order_id);
        }
    }

    /**
     * Returns null here, so pay only shows the error toast unless a subclass supplies the order.
     */
    protected OrderBean getOrder() {
        return null;
    }

    //显示成功的支付信息
    public final void showPaySuccessDialog() {
        // Reuses resultDialog, resetting its image and both buttons for the success case.
        if (resultDialog == null) {
            resultDialog = new PaymentDialog(PaymentBaseActivity.this);
        }

        resultDialog.setContentImage(R.drawable.mobo_tips_pay_success);
        resultDialog.setLeftButton("查看订单", new PaymentSuccessViewOrderListener(this), R.color.mobo_30p_black);
        resultDialog.setRightButton("继续逛逛", new DialogHomeClickListener(this), R.color.mobo_color);
        resultDialog.show();
    }

    //显示订单失败的支付信息
    private void showPayFailDialog() {
        if (resultDialog == null) {
            resultDialog = new PaymentDialog(PaymentBaseActivity.this);
        }

        // The right button retries: it opens the order detail or posts EnableEvent, depending on
        // the activity type.
        resultDialog.setContentImage(R.drawable.mobo_tips_pay_fail);
        resultDialog.setLeftButton("查看订单", new ViewOrderClickListener(this), R.color.mobo_30p_black);
        resultDialog.setRightButton("继续支付", new PaymentDialogOrderClickListener(this), R.color.mobo_orange);
        resultDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Registering lets the onEvent methods receive provider results; onDestroy unregisters so
        // the bus stops delivering to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Alipay success forwards the provider's data to the backend under method ALIPAY; any other
     * result code shows the failure dialog.
     */
    public void onEvent(AlipayResultEvent event) {
        if (event.resultCode == AlipayResultEvent.RESULT_SUCCESS) {
            //调用后台的支付成功的接口
            startPayment(event.data, "ALIPAY", getOrder().order_id);
        } else {
            //显示支付失败的提示窗
            showPayFailDialog();
        }
    }

    /**
     * Only STATE_START triggers the backend confirmation, with empty data and method WX; every
     * other code shows the failure dialog.
     */
    public void onEvent(PayEvent payEvent) {
        if (payEvent.code == PayEvent.STATE_START) {
            //调用后台的支付成功的接口
            startPayment("", "WX", getOrder().order_id);
        } else {
            //显示支付失败的提示窗
            showPayFailDialog();
        }
    }
}
