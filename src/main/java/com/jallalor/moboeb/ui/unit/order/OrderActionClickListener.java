/*
 * Starts payment of the shown order on click, using the payment method already stored on the
 * detail activity.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class OrderActionClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	
	OrderActionClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
        activity.pay(activity.payMethod);
    }
}
