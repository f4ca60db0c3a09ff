/*
 * Sends a seller reminder for the displayed order and shows a confirmation toast. The toast
 * follows the notifySeller call directly, with no check of its result.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

final class RemindSellerClickListener2 implements View.OnClickListener {
	final OrderDetailActivity activity;
	
	RemindSellerClickListener2(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        activity.orderDetailLoader.notifySeller(activity.orderDetail.data.order_id);

        AppUtils.showToast(activity.activity3, R.string.mobo_order_remind_seller);
    }
}
