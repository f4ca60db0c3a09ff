/*
 * Reports the outcome of a confirm-delivery, delete or cancel request made from the order detail
 * screen, choosing by the action string in the result. Errors go to the shared handler; start and
 * empty callbacks do nothing.
 */
package com.jallalor.moboeb.ui.unit.order;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.event.EnableEvent;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

final class OrderDetailOperateCallback implements LoadListener {
	final OrderDetailActivity activity;
	
	OrderDetailOperateCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onLoadStart() {
    }

    @Override
    public void onLoaded(Object object) {
        // The result is cast straight to String; any action other than the three names falls
        // through with no toast and no event.
        String action = (String)object;

        // Every recognised action hands a new EnableEvent to EventBus.getDefault().post; delete and
        // cancel also close the screen, confirm keeps it open.
        if ("CONFIRM_DELIVERY".equals(action)) {
            EventBus.getDefault().post(new EnableEvent());

            AppUtils.showToast(activity.activity3, R.string.mobo_order_confirm_sucess);
        } else if ("DELETE".equals(action)) {
            EventBus.getDefault().post(new EnableEvent());

            AppUtils.showToast(activity.activity3, R.string.mobo_order_deleted);

            activity.finish();
        } else if ("CANCEL".equals(action)) {
            EventBus.getDefault().post(new EnableEvent());

            AppUtils.showToast(activity.activity3, R.string.mobo_order_canceled);

            activity.finish();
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
