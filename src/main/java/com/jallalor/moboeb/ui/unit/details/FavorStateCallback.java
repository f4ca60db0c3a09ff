/*
 * Receives the favorite-state result for one product and drives the web detail screen's favor
 * button: the button is hidden while loading, rebound and shown on success, and an error is shown
 * on failure.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

import com.jallalor.moboeb.bean.FavorStateBean;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class FavorStateCallback implements LoadListener {
    final long productId;
    final WebDetailActivity activity;

    FavorStateCallback(WebDetailActivity activity, long productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public final void onLoadStart() {
        // INVISIBLE rather than GONE keeps the button's space in the layout while the state is
        // unknown.
        this.activity.favorButton.setVisibility(View.INVISIBLE);
        this.activity.favorPanel.setVisibility(View.INVISIBLE);

    }

    @Override
    public final void onLoaded(Object result) {
        // Any other result type leaves the button and panel hidden from onLoadStart.
        if (result instanceof FavorStateBean) {
            FavorStateBean favorStateBean = (FavorStateBean) result;
            // The button binds to a new ProductBean that carries only this id and the loaded flag.
            ProductBean favorProduct = new ProductBean();
            favorProduct.product_id = this.productId;
            favorProduct.is_fav = favorStateBean.data.is_fav;
            this.activity.favorButton.bind(favorProduct, favorProduct.is_fav);
            this.activity.favorButton.setVisibility(View.VISIBLE);
            this.activity.favorPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadError(Object result) {
        ResponseErrorHandler.showResponseError(this.activity, result);
    }

    @Override
    public final void onEmpty() {

    }
}
