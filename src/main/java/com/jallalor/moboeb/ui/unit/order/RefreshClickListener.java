/*
 * Reissues the express tracking request when the bound view is clicked.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	
	final OrderExpressActivity activity;
	
	RefreshClickListener(OrderExpressActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
        activity.requestExpress();
    }
}
