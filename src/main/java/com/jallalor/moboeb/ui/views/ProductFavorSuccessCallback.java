/*
 * Mirrors the remove callback. onLoadStart shows the progress bar, and a result redraws the view
 * only when its product id still matches the bean. A success marks the bean as a favorite and adds
 * one to its count even if the view has moved on.
 */
package com.jallalor.moboeb.ui.views;

import android.view.View;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.FavorActionListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

/**
 * Add-favorite result for a FavorView bound without a container: only the view itself and the
 * bean are updated.
 */
final class ProductFavorSuccessCallback implements FavorActionListener {
    final FavorView favorView;
    final ProductBean product;

    ProductFavorSuccessCallback(FavorView favorView, ProductBean product) {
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
        product.is_fav = true;
        // The count is raised with no upper check.
        product.fav_num++;
        if (favorView.productId == product.product_id) {
            favorView.setFavorite(true);
        }
    }

    @Override
    public void onLoadError(Object data) {
        ResponseErrorHandler.showResponseError(favorView.context, data);
        if (favorView.productId == product.product_id) {
            // On error the bean is left as it was, and the view is redrawn from its stored
            // favorite value.
            favorView.setFavorite(favorView.favorite);
        }
    }

    @Override
    public void onEmpty() {
    }
}
