/*
 * After a successful remove-from-cart request it posts a ToggleEvent, shows a success toast and
 * sets the product's cart count to 0. It also marks the product as not in the cart, restores the
 * add-to-cart label, sets the quantity field to 1 and reloads the cart badge. Failures and other
 * outcomes are silent.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.event.ToggleEvent;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

final class RemoveFromCartCallback implements LoadListener {
    
    final GoodsDetailActivity activity;

    RemoveFromCartCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadError(Object error) {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoaded(Object data) {
        EventBus.getDefault().post(new ToggleEvent());
        AppUtils.showToast(activity.appContext, R.string.mobo_remove_from_cart_success);
        activity.goodDetail.data.product_cart_num = 0;
        activity.inCart = false;
        activity.addToCartButton.setText(R.string.mobo_add2cart);
        activity.quantityView.setText("1");
        activity.cartNumLoader.load(activity.appContext);
    }
}
