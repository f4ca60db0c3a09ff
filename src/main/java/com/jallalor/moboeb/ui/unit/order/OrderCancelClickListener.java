/*
 * Asks the order detail loader to cancel the displayed order by its id; orderDetail and its data
 * must already be set.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class OrderCancelClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	
	OrderCancelClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        activity.orderDetailLoader.cancelOrder(activity.orderDetail.data.order_id);
    }
}
