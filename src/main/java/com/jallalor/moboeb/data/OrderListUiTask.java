/*
 * Runs on the UI thread to deliver a loaded order page: state 4 replaces the presenter's product
 * list after a first-page request, and state 6 appends to it.
 */
package com.jallalor.moboeb.data;

import java.util.ArrayList;

final class OrderListUiTask implements Runnable {
    final OrderListCallback parent;
    final ArrayList list;
    @Override
    public final void run() {
        if (Long.MAX_VALUE == parent.timestamp)
            parent.presenter.dispatchProductResult(4, list);
        else
            parent.presenter.dispatchProductResult(6, list);
    }
    OrderListUiTask(OrderListCallback callback, ArrayList products) {
        parent = callback;
        list = products;
    }
}
