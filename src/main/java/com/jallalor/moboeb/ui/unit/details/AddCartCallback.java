/*
 * Reacts to the result of an add-to-cart request on the goods detail screen. On success it stores
 * the quantity typed in quantityView as the product's cart count, posts ToggleEvent twice on the
 * default EventBus (plain, then with flag set), reloads the cart badge count and switches the
 * button to its already-in-cart label. On error it closes the loading dialog and shows the
 * response error.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.event.ToggleEvent;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

final class AddCartCallback implements LoadListener {
    
    final GoodsDetailActivity activity;

    AddCartCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadError(Object error) {
        activity.loadingDialog.dismiss();
        ResponseErrorHandler.showResponseError(activity.appContext, error);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoaded(Object data) {
        // Parses the user's text, so "3" stores 3; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        activity.goodDetail.data.product_cart_num = Integer.valueOf(activity.quantityView.getText().toString());
        EventBus.getDefault().post(new ToggleEvent());
        activity.loadingDialog.dismiss();
        activity.cartNumLoader.load(activity.appContext);
        AppUtils.showToast(activity, R.string.mobo_addcart_succuss);
        ToggleEvent toggleEvent = new ToggleEvent();
        toggleEvent.flag = true;
        EventBus.getDefault().post(toggleEvent);
        activity.inCart = true;
        activity.addToCartButton.setText(R.string.mobo_already_in_cart);
    }

}
