/*
 * Handles a tap on a favorite button. A logged-in user toggles the product's favorite state
 * through the FavorPresenter, and the choice between cancel and add comes from the FavorView's
 * favorite flag rather than the product's is_fav. A guest triggers the login event instead.
 */
package com.jallalor.moboeb.ui.views;

import android.view.View;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.FavorPresenter;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;

final class FavorClickListener implements View.OnClickListener {
    final FavorView favorView;
    final FavorPresenter service;
    final ProductBean product;

    FavorClickListener(FavorView favorView, FavorPresenter service, ProductBean product) {
        this.favorView = favorView;
        this.service = service;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (AppSession.getInstance().isLoggedIn()) {
            // When favorite is true, the tap removes the product; otherwise it adds it.
            if (this.favorView.favorite) {
                this.service.cancelFavorProduct(this.favorView.context, this.product.product_id);
            } else {
                this.service.favorProduct(this.favorView.context, this.product.product_id);
            }
        } else {
            UiManager.getInstance().dispatchEvent(CartConstants.LOGIN_EVENT);
        }
    }
}
