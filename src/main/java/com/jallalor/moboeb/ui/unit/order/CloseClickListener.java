/*
 * Closes the express screen by finishing its activity when the bound view is clicked.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final OrderExpressActivity activity;
	
	CloseClickListener(OrderExpressActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        activity.finish();
    }
}
