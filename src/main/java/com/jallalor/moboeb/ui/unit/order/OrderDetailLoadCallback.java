/*
 * Fills the order detail screen once its data loads. It stores the result, builds the action
 * buttons from the order status, binds the header and refreshes the product list. Errors go to the
 * shared handler; start and empty do nothing.
 */
package com.jallalor.moboeb.ui.unit.order;

import com.jallalor.moboeb.bean.OrderDetailResultBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class OrderDetailLoadCallback implements LoadListener {
	final OrderDetailActivity activity;
	
	OrderDetailLoadCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onLoadStart() {
    }

    @Override
    public void onLoaded(Object object) {
        // Anything but an OrderDetailResultBean, null included, is ignored with no feedback.
        if (object != null && object instanceof OrderDetailResultBean) {
            OrderDetailResultBean data = (OrderDetailResultBean)object;

            // orderDetail is assigned before the bind calls, which read the status from it.
            activity.orderDetail = data;

            activity.bindActions(activity.orderDetail.data.order_status);

            activity.bindHeader();

            // The adapter only swaps its list reference, so notifyDataSetChanged is needed to
            // redraw the rows.
            activity.productAdapter.setProducts(data.data.product_list);
            activity.productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadError(Object object) {
        ResponseErrorHandler.showResponseError(activity.activity3, object);
    }
}
