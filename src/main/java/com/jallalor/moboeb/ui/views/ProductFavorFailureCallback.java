/*
 * onLoadStart swaps the icon for the progress bar, and onLoaded or onLoadError then updates the
 * view through setFavorite. Both results touch the view only while it still shows the same product
 * id, since the view may be bound to another product by then; the bean is updated either way.
 */
package com.jallalor.moboeb.ui.views;

import android.view.View;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.FavorActionListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

/**
 * Remove-favorite result for a FavorView bound without a container: only the view itself and the
 * bean are updated.
 */
final class ProductFavorFailureCallback implements FavorActionListener {
    final FavorView favorView;
    final ProductBean product;

    ProductFavorFailureCallback(FavorView favorView, ProductBean product) {
        this.favorView = favorView;
        this.product = product;
    }

    @Override
    public void onLoadStart() {
        favorView.progressBar.setVisibility(View.VISIBLE);
        favorView.favoriteIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinished(String status) {
    }

    @Override
    public void onLoaded(Object data) {
        product.is_fav = false;
        // The count stops at 0 instead of going negative.
        if (product.fav_num > 0) {
            product.fav_num--;
        }
        // The bean has already changed above, even when the view now shows another product.
        if (favorView.productId == product.product_id) {
            favorView.setFavorite(false);
        }
    }

    @Override
    public void onLoadError(Object data) {
        ResponseErrorHandler.showResponseError(favorView.context, data);
        if (favorView.productId == product.product_id) {
            // The view is redrawn with its stored favorite value, not with a changed one.
            favorView.setFavorite(favorView.favorite);
        }
    }

    @Override
    public void onEmpty() {
    }
}
