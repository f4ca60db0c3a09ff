/*
 * Drives the express screen's views through a load. Start shows a loading indicator. Success shows
 * the pager with freshly bound pages. Failure shows the error state and hides the pager. An empty
 * result changes nothing.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.data.LoadListener;

final class ExpressLoadCallback implements LoadListener {
	final OrderExpressActivity activity;
	
	ExpressLoadCallback(OrderExpressActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onLoadStart() {
        activity.emptyView.showLoading();
    }

    @Override
    public final void onLoaded(Object object) {
        // Swaps the empty view for the pager before bindPages runs.
        activity.emptyView.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.VISIBLE);

        activity.bindPages();
    }

    @Override
    public final void onEmpty() {
    }

    @Override
    public final void onLoadError(Object object) {
        activity.emptyView.showError();
        activity.viewPager.setVisibility(View.GONE);
    }
}
