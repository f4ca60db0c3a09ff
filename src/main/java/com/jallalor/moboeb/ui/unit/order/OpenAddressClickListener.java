/*
 * Opens the address management screen from order confirmation. It passes string extras that mark
 * the launch as coming from an order and carry the current shipping address id.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.content.Intent;
import android.view.View;

import com.jallalor.moboeb.ui.unit.address.ManagerAddressActivity;

final class OpenAddressClickListener implements View.OnClickListener {
	
	final OrderConfirmActivity activity;

	OpenAddressClickListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ManagerAddressActivity.class);
        intent.putExtra("is_from_order", "true");
        // The id is sent as a string through String.valueOf; order.ship_address must be non-null.
        intent.putExtra("order_address_id", String.valueOf(activity.order.ship_address.address_id));

        activity.startActivity(intent);
    }
}
