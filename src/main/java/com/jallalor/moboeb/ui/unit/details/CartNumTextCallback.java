/*
 * Shows the cart item count in cartNumView once the cart-count load finishes; start, error and
 * empty results leave the view unchanged.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.LoadListener;

final class CartNumTextCallback implements LoadListener {
    
    final GoodsDetailActivity activity;

    CartNumTextCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        
    }

    @Override
    public void onLoadError(Object error) {
        
    }

    @Override
    public void onEmpty() {
        
    }

    @Override
    public void onLoaded(Object data) {
        // Reads activity.cartNumBean rather than the data argument, so that bean must be filled
        // before onLoaded fires.
        activity.cartNumView.setText(String.valueOf(activity.cartNumBean.data.num));
    }

}
