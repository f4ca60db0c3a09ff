/*
 * Handles the result of an order operation on an order status page and shows the loading view
 * while it runs. A delete only redraws the current adapter and swaps in the empty hint when no
 * rows remain. A cancel or delivery confirmation reloads the page's orders for the same status
 * instead.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.util.AppUtils;

final class OrderOperateCallback implements LoadListener {
    final OrderStatusPage page;

    OrderOperateCallback(OrderStatusPage page) {
        this.page = page;
    }

    @Override
    public final void onLoadStart() {
        page.emptyView.setVisibility(View.VISIBLE);
        page.emptyView.showLoading();
    }

    @Override
    public final void onLoaded(Object o) {
        String action = (String) o;

        page.emptyView.setVisibility(View.GONE);

        // Delete triggers no reload, so it relies on the adapter's data no longer holding the
        // deleted order; a count of 0 hides the list and shows the empty hint.
        if ("DELETE".equals(action)) {
            if (page.adapter != null) {
                page.adapter.notifyDataSetChanged();

                if (page.adapter.getCount() == 0) {
                    page.listView.setVisibility(View.INVISIBLE);
                    page.emptyView.setVisibility(View.VISIBLE);
                    page.showEmptyHint();
                }
            }

            AppUtils.showToast(page.activity, R.string.mobo_delete_success);
        } else if ("CANCEL".equals(action)) {
            AppUtils.showToast(page.activity, R.string.mobo_order_cancel_success);
            page.loadOrders(page.status, false);
        } else if ("CONFIRM_DELIVERY".equals(action)) {
            AppUtils.showToast(page.activity, R.string.mobo_order_confirm_sucess);
            page.loadOrders(page.status, false);
        }
    }

    @Override
    public final void onEmpty() {
        // An empty result is reported as an in-progress toast.
        AppUtils.showToast(page.activity, R.string.mobo_operate_ing);
    }

    @Override
    public final void onLoadError(Object o) {
        page.emptyView.setVisibility(View.GONE);
        ResponseErrorHandler.showResponseError(page.activity, o);
    }
}
