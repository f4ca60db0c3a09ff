/*
 * Handles the result of changing the quantity of a product already in the cart. On success it
 * posts a ToggleEvent, relabels the cart button, shows a success toast, stores the new quantity on
 * the detail data and reloads the cart badge count. On error it only shows a failure toast.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.CartItemListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.event.ToggleEvent;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

final class CartNumCallback implements CartItemListener {
    
    final GoodsDetailActivity activity;

    CartNumCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String productId, int quantity) {
        EventBus.getDefault().post(new ToggleEvent());
        activity.addToCartButton.setText(R.string.mobo_already_in_cart);
        AppUtils.showToast(activity.appContext, R.string.mobo_edit_cart_num_success);
        // The quantity comes from the listener, not from quantityView.
        activity.goodDetail.data.product_cart_num = quantity;
        activity.cartNumLoader.load(activity.appContext);
    }

    @Override
    public void onLoadError(Object error) {
        AppUtils.showToast(activity.appContext, R.string.mobo_edit_cart_num_failed);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoaded(Object data) {
    }

    @Override
    public void onEmpty() {
    }
}
