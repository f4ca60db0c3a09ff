package com.jallalor.moboeb.ui.unit.order;

import com.jallalor.moboeb.bean.OrderConfirmResultBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.event.EnableEvent;
import com.jallalor.moboeb.ui.event.ToggleEvent;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

/**
 * Handles the order submission result for OrderConfirmActivity.
 */
final class OrderConfirmCallback implements LoadListener {
	final OrderConfirmActivity activity;
	
    OrderConfirmCallback(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onLoadStart() {
        OrderConfirmActivity.access$3800(activity, R.string.mobo_order_confirm_progress_hint);
    }

    @Override
    public void onLoaded(Object object) {
        OrderConfirmActivity.access$4200(activity);

        OrderConfirmActivity.access$4300(activity);
        EventBus.getDefault().c(new ToggleEvent());

        AppUtils.showToast(activity.activity2, R.string.mobo_order_submit_success);

        OrderConfirmResultBean orderConfirmResultBean = (OrderConfirmResultBean)object;

        // Server-assigned id, amount and currency replace the local values before payment starts.
        activity.order.order_id = orderConfirmResultBean.data.order_id;
        activity.order.pay_amount = orderConfirmResultBean.data.pay_amount;
        activity.order.currency_code = orderConfirmResultBean.data.currency_code;

        // Either goes straight on to payment with the chosen method, or, when finishLater is true,
        // sends EnableEvent and finishes the order.
        if (!activity.finishLater()) {
            activity.submitOrder(activity.paymentMethod);
        } else {
            EventBus.getDefault().c(new EnableEvent());
            activity.finishOrder();
        }
    }

    @Override
    public void onEmpty() {
        OrderConfirmActivity.access$4200(activity);
    }

    @Override
    public void onLoadError(Object object) {
        OrderConfirmActivity.access$4200(activity);

        // A null error object means there is no server response, so a generic network-error toast
        // is shown instead.
        if (object != null) {
            ResponseErrorHandler.showResponseError(activity.activity2, object);
        } else {
            AppUtils.showToast(activity.activity2, R.string.mobo_order_submit_net_error, 5000);
        }
    }
}
