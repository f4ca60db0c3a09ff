/*
 * Applies a pick from the delivery-time list dialog to the confirmation activity, then dismisses
 * the dialog.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;
import android.widget.AdapterView;

final class DeliveryTimeItemListener implements AdapterView.OnItemClickListener {
	final DeliveryTimePickerListener owner;
	final String[] options;
	
    DeliveryTimeItemListener(DeliveryTimePickerListener owner, String[] options) {
		this.owner = owner;
		this.options = options;
	}
    
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The stored type is one-based, so position 0 becomes 1, matching the minus one used when
    	// the picker reopens.
    	owner.activity.deliveryType = position + 1;
		owner.activity.receiveTimeView.setText(options[position]);
		owner.activity.deliveryTimeDialog.cancel();
    }
}
