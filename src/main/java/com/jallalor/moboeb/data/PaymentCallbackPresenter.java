/*
 * Reports a payment result to the server for paymentId and retries on failure through
 * PaymentCallbackListener. startPayment resets the retry count and fills params, which the retries
 * reuse unchanged, then sends the first request. The handler set by setCallback receives
 * onLoadStart and the final outcome.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class PaymentCallbackPresenter extends BaseLoader {
    private Activity activity;
    private Hashtable<String, String> params;
    int retryCount;
    public String paymentId, cashPaymentMethod;
    PaymentCallbackHandler callback;
    public PaymentCallbackPresenter() {
        params = new Hashtable<String, String>();
        // Starts at -1 because sendPaymentCallback increments before sending, making the first
        // request count 0.
        retryCount = -1;
        paymentId = "";
        cashPaymentMethod = "";
        callback = null;
    }
    public final void startPayment(Activity app,
                                   String payInfo, String pmc, String pi) {
        retryCount = -1;
        activity = app;
        paymentId = pi;
        cashPaymentMethod = pmc;
        // Clearing drops keys left from an earlier payment before the new values go in.
        params.clear();
        params.put("pay_info", payInfo);
        params.put("cash_payment_method", cashPaymentMethod);
        params.put("uid", (new StringBuilder()).append(AppSession.getInstance().getUserId()).toString());
        if (callback != null)
            callback.onLoadStart();
        sendPaymentCallback();
    }
    final void sendPaymentCallback() {
        retryCount++;
        ApiRequest.request(activity, 1, "https://trade.shop.example/ark_trade/api/payment/callback/" + paymentId,
                     params, RespStatusResultBean.class, new PaymentCallbackListener(this));
    }

    public final void setCallback(PaymentCallbackHandler handler) {
        callback = handler;
    }
}
