/*
 * Handles the reply to an order operation (delete, cancel, notify seller, confirm delivery) sent
 * by OrderPresenter.operateOrder. Status 1000 reports the operation name through onLoaded, and for
 * DELETE it first removes the order by id from the presenter's OrderBean. Other replies and
 * network errors go to onLoadError.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class OrderOperationCallback extends ResponseListener {
    final OrderPresenter presenter;
    final String operation, orderId;
    OrderOperationCallback(OrderPresenter orderPresenter, String operationName, String tradeId) {
        presenter = orderPresenter;
        operation = operationName;
        orderId = tradeId;
    }
    @Override
    public final void onError(VolleyError error) {
        if (presenter.callback != null)
            presenter.callback.onLoadError(null);
        presenter.busy = false;
    }
    @Override
    public final void onResponse(Object response) {
        RespStatusResultBean result = (RespStatusResultBean)response;
        super.onResponse(result);
        if (result != null && 1000 == result.status) {
            if ("DELETE".equals(operation))
                presenter.order.deleteOneOrder(orderId);
            if (presenter.callback != null)
                presenter.callback.onLoaded(operation);
        } else if (presenter.callback != null)
            presenter.callback.onLoadError(result);
        // Clearing busy lets operateOrder accept the next operation; until then further calls get
        // onEmpty.
        presenter.busy = false;
    }
    @Override
    public final void onCache(Object response) {
    }
}
