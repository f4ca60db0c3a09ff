/*
 * Handles the reply to one order-list page request, using the captured timestamp to tell a
 * first-page load (Long.MAX_VALUE) from a next-page load. Failures and status 1020 are mapped to
 * presenter states in onError and onResponse. A status-1000 page is unpacked in onCache, which
 * updates hasNextPage and lastTimestamp and posts the products through OrderListUiTask. The
 * handlers clear presenter.refreshing, which requestOrders checks before sending another request.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.OrderManageBean;
import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.util.ResponseListener;

import java.util.ArrayList;

final class OrderListCallback extends ResponseListener {
    final OrderPresenter presenter;
    final long timestamp;
    OrderListCallback(OrderPresenter orderPresenter, long ts) {
        presenter = orderPresenter;
        timestamp = ts;
    }
    @Override
    public final void onError(VolleyError error) {
        error.toString();
        // A first-page failure maps to state 5, which clears the order list and calls
        // onRefreshing; a later-page failure maps to 7, which calls onError.
        if (Long.MAX_VALUE == timestamp)
            presenter.dispatchOrderResult(5, null);
        else
            presenter.dispatchOrderResult(7, null);
        presenter.refreshing = false;
    }
    @Override
    public final void onResponse(Object response) {
        OrderManageBean orderResult = (OrderManageBean)response;
        super.onResponse(orderResult);
        if (presenter.activity.isFinishing())
            return;
        if (orderResult != null && 1020 == orderResult.status) {
            // Status 1020 becomes state 9 (clear list, onRefreshEmpty) for a first page or state
            // 10 (onUnauthorized) for later pages.
            if (Long.MAX_VALUE == timestamp)
                presenter.notifyState(9);
            else
                presenter.notifyState(10);
        } else if (orderResult != null && 1000 == orderResult.status) {
            // success is handled in onCache
        } else if (Long.MAX_VALUE == timestamp)
            presenter.dispatchOrderResult(5, orderResult);
        else
            presenter.dispatchOrderResult(7, orderResult);
        presenter.refreshing = false;
    }
    @Override
    public final void onCache(Object response) {

        OrderManageBean orderResult = (OrderManageBean)response;
        if (presenter.activity.isFinishing())
            return;
        if (orderResult != null && 1000 == orderResult.status) {
            presenter.hasNextPage = (orderResult.data).has_next_page;
            ArrayList<OrderProductBean> details = new ArrayList<OrderProductBean>();
            presenter.lastTimestamp = orderResult.getOrderProducts(presenter.activity, details);
            (presenter.activity).runOnUiThread(new OrderListUiTask(this, details));
        }
        presenter.refreshing = false;
    }
}
