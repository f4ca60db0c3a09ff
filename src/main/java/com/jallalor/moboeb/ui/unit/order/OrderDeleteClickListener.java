/*
 * Asks the order detail loader to delete the displayed order by its id; orderDetail and its data
 * must already be set.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class OrderDeleteClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	
	OrderDeleteClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        activity.orderDetailLoader.deleteOrder(activity.orderDetail.data.order_id);
    }
}
