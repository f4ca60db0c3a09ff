/*
 * Handles the reply to an order-detail request for OrderPresenter. Failures are reported to its
 * detailCallback from onError and onResponse. A successful reply reaches detailCallback.onLoaded
 * only through onCache, which first rewrites each product's pay_credits from the order total. It
 * then posts an OrderDetailUiTask to the activity's UI thread, so the listener sees the adjusted
 * bean.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.OrderDetailResultBean;
import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.util.ResponseListener;

import java.util.Iterator;

final class OrderDetailCallback extends ResponseListener {
    final OrderPresenter presenter;
    OrderDetailCallback(OrderPresenter orderPresenter) {
        presenter = orderPresenter;
    }
    @Override
    public final void onError(VolleyError error) {
        presenter.detailCallback.onLoadError(null);
    }
    @Override
    public final void onResponse(Object response) {
        OrderDetailResultBean result = (OrderDetailResultBean)response;
        super.onResponse(result);
        // Null or non-1000 replies are reported here. Success returns without action because
        // onCache posts the result.
        if (result == null || 1000 != result.status) {
            presenter.detailCallback.onLoadError(result);
            return;
        } else {
            return;
        }
    }
    @Override
    public final void onCache(Object response) {

        OrderDetailResultBean result = (OrderDetailResultBean)response;
        if (result != null && 1000 == result.status) {
            int credit = (result.data).pay_credits;
            // spread the order's credits over each product by its quantity
            if (0 != credit && (result.data).product_list.size() > 0) {
                for (Iterator iterator = (result.data).product_list.iterator(); iterator.hasNext();) {
                    OrderProductBean product = (OrderProductBean)iterator.next();
                    // This is integer division per product: with pay_credits 100 and num 3 the
                    // product gets 33, so any remainder is dropped.
                    product.pay_credits = credit / product.num;
                }
            }
            (presenter.activity).runOnUiThread(new OrderDetailUiTask(this, result));
        }
    }
}
