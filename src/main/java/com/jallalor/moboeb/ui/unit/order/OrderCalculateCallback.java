/*
 * Handles the response of an order amount recalculation on the confirmation screen. A progress
 * dialog is shown while it runs and hidden on success, empty and error alike.
 */
package com.jallalor.moboeb.ui.unit.order;

import com.jallalor.moboeb.bean.OrderCalculateResultBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.util.CurrencyFormatter;

/**
 * Applies a recalculated amount and shipping fee to the order; reselect adds a follow-up
 * submitOrder("1") call.
 */
final class OrderCalculateCallback implements LoadListener {
	final OrderConfirmActivity activity;
	/**
	 * Error and empty results never submit, whatever this flag says.
	 */
	final boolean reselect;
	
	OrderCalculateCallback(OrderConfirmActivity activity, boolean reselect) {
		this.activity = activity;
		this.reselect = reselect;
	}

	@Override
    public void onLoadStart() {
        activity.showProgress(R.string.mobo_order_calculate_hint);
    }

    @Override
    public void onLoaded(Object object) {
        activity.hideProgress();

        OrderCalculateResultBean orderCalculateResultBean = (OrderCalculateResultBean)object;

        // The server's pay amount, shipping amount and currency overwrite the order's own values
        // before display, so a later submit finds them on the order.
        activity.order.pay_amount = orderCalculateResultBean.data.pay_amount;
        activity.order.amounts.shipping_amount = orderCalculateResultBean.data.shipping_amount;
        activity.order.currency_code = orderCalculateResultBean.data.currency_code;

        // The symbol is prefixed to the raw amounts, e.g. if getSymbol returns "$" and pay amount
        // is 12.5, the text is "$12.5".
        String symbol = CurrencyFormatter.getSymbol(orderCalculateResultBean.data.currency_code);

        activity.showPrices(symbol + orderCalculateResultBean.data.pay_amount, symbol
                + activity.order.amounts.shipping_amount);

        if (reselect) {
            activity.submitOrder("1");
        }
    }

    @Override
    public void onEmpty() {
        activity.hideProgress();
    }

    @Override
    public void onLoadError(Object object) {
        activity.hideProgress();

        // Errors are shown through the shared response handler together with the response object.
        ResponseErrorHandler.showResponseError(activity.activity2, object);
    }
}
