/*
 * Handles the result of submitting an order on the confirmation screen. On success it records the
 * new order id, amount and currency on the activity's order and posts a ToggleEvent. It then
 * either starts payment with the chosen method or, when finishLater is true, posts an EnableEvent
 * and shows the success dialog. Errors show the server response, or a network-error toast when
 * there is none.
 */
package com.jallalor.moboeb.ui.unit.order;

import com.jallalor.moboeb.bean.OrderConfirmResultBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.event.EnableEvent;
import com.jallalor.moboeb.ui.event.ToggleEvent;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

final class OrderConfirmCallback implements LoadListener {
	final OrderConfirmActivity activity;
	
    OrderConfirmCallback(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onLoadStart() {
        activity.showProgress(R.string.mobo_order_confirm_progress_hint);
    }

    @Override
    public void onLoaded(Object object) {
        activity.hideProgress();

        activity.initialAddress = false;
        EventBus.getDefault().post(new ToggleEvent());

        AppUtils.showToast(activity.activity2, R.string.mobo_order_submit_success);

        OrderConfirmResultBean orderConfirmResultBean = (OrderConfirmResultBean)object;

        // These writes come before the branch, so whichever path runs next finds the server's id
        // and amount on the order.
        activity.order.order_id = orderConfirmResultBean.data.order_id;
        activity.order.pay_amount = orderConfirmResultBean.data.pay_amount;
        activity.order.currency_code = orderConfirmResultBean.data.currency_code;

        if (!activity.finishLater()) {
            activity.pay(activity.paymentMethod);
        } else {
            EventBus.getDefault().post(new EnableEvent());
            // A credits-only order needs no payment, so it shows the success dialog at once.
            AppUtils.showToast(activity.activity2, R.string.mobo_pay_success_by_credit);
            activity.showPaySuccessDialog();
        }
    }

    @Override
    public void onEmpty() {
        activity.hideProgress();
    }

    @Override
    public void onLoadError(Object object) {
        activity.hideProgress();

        // A null error object means there is no response to show, so a network-error toast is
        // shown instead, with 5000 passed as its third argument.
        if (object != null) {
            ResponseErrorHandler.showResponseError(activity.activity2, object);
        } else {
            AppUtils.showToast(activity.activity2, R.string.mobo_order_submit_net_error, 5000);
        }
    }
}
