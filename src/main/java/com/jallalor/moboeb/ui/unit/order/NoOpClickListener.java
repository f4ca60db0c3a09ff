/*
 * Click listener bound to the order detail activity; its onClick does nothing.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	NoOpClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
    }
}
