/*
 * Reissues the express tracking request on click, the same action RefreshClickListener takes.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	
	final OrderExpressActivity activity;
	
	RetryClickListener(OrderExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View v) {
        activity.requestExpress();
    }
}
