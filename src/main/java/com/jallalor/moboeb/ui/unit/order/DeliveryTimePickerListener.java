/*
 * Opens a list dialog for choosing when to receive the order. It offers three options whose order
 * matches the one-based delivery type.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.ListChooseDialog;

// 选择收货时间
final class DeliveryTimePickerListener implements View.OnClickListener {
	final OrderConfirmActivity activity;

	DeliveryTimePickerListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		final String[] deliveryTimeArray = new String[] {
                activity.getString(R.string.mobo_order_receive_anytime),
                activity.getString(R.string.mobo_order_receive_weekend),
                activity.getString(R.string.mobo_order_receive_workday)
            };
	    // The dialog and its item listener are built only once; later clicks reuse them, so the
	    // option array captured here is the one every later pick reads from.
	    if (activity.deliveryTimeDialog == null) {
	    	activity.deliveryTimeDialog = new ListChooseDialog(activity.activity2);
	    	activity.deliveryTimeDialog.setItems(deliveryTimeArray, new DeliveryTimeItemListener(this, deliveryTimeArray),
	                activity.deliveryType - 1);
        }
	    // The current choice is preselected on every show, e.g. delivery type 2 highlights index
	    // 1.
	    activity.deliveryTimeDialog.selectedIndex = activity.deliveryType - 1;
	    activity.deliveryTimeDialog.show();
	}
}
