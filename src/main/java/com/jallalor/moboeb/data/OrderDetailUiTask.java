/*
 * Carries an order-detail result onto the UI thread and, when run, hands it to the owning
 * presenter's detailCallback.onLoaded.
 */
package com.jallalor.moboeb.data;

import com.jallalor.moboeb.bean.OrderDetailResultBean;

final class OrderDetailUiTask implements Runnable {
    final OrderDetailCallback parent;
    final OrderDetailResultBean bean;
    @Override
    public final void run() {
        parent.presenter.detailCallback.onLoaded(bean);
    }
    OrderDetailUiTask(OrderDetailCallback callback, OrderDetailResultBean result) {
        parent = callback;
        bean = result;
    }
}
