/*
 * Handles the reply to one payment-callback request and decides whether PaymentCallbackPresenter
 * should resend it. Network errors, null replies and statuses other than 1000 and 6004 resend
 * while retryCount is below 3, then report onLoadError with the payment method. Status 1000
 * reports onLoaded, and 6004 calls onRetry without resending.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class PaymentCallbackListener extends ResponseListener {

    // failed attempts are retried until the retry count reaches 3
    @Override
    public final void onError(VolleyError error) {
        // retryCount is 0 after the first send, so a request that keeps failing yields four
        // requests in all (counts 0 to 3) before onLoadError.
        if (presenter.retryCount < 3) {
            presenter.sendPaymentCallback();
            return;
        }
        if (presenter.callback != null)
            presenter.callback.onLoadError(presenter.cashPaymentMethod);
    }
    @Override
    public final void onResponse(Object response) {
        RespStatusResultBean result = (RespStatusResultBean)response;
        super.onResponse(result);
        if (result == null) {
            if (presenter.retryCount < 3) {
                presenter.sendPaymentCallback();
                return;
            }
            if (presenter.callback != null)
                presenter.callback.onLoadError(presenter.cashPaymentMethod);
        } else if (1000 == result.status) {
            if (presenter.callback != null)
                presenter.callback.onLoaded(presenter.cashPaymentMethod);
        } else if (6004 == result.status) {
            if (presenter.callback != null)
                presenter.callback.onRetry();
        } else {
            if (presenter.retryCount < 3) {
                presenter.sendPaymentCallback();
                return;
            }
            if (presenter.callback != null)
                presenter.callback.onLoadError(presenter.cashPaymentMethod);
        }
    }
    @Override
    public final void onCache(Object response) {
    }
    final PaymentCallbackPresenter presenter;

    PaymentCallbackListener(PaymentCallbackPresenter paymentPresenter) {
        presenter = paymentPresenter;
    }
}
