/*
 * Reacts to the result of adding a product to favorites. While the request runs, it swaps the
 * FavorView's favorite icon for a progress bar. On success it updates the ProductBean and the
 * views tagged for that product inside the container. On error it shows the message and redraws
 * the FavorView. Because views are looked up by the product id tag, only views that still carry
 * this product's tag are changed.
 */
package com.jallalor.moboeb.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.FavorActionListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallContainerScrollView;

final class FavorAddCallback implements FavorActionListener {
    final FavorView favorView;
    final ProductBean product;
    final ViewGroup container;

    FavorAddCallback(FavorView favorView, ProductBean product, ViewGroup container) {
        this.favorView = favorView;
        this.product = product;
        this.container = container;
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
        this.product.is_fav = true;
        // The count rises by one with no upper check, so 5 becomes 6.
        this.product.fav_num++;
        final FavorView found = (FavorView) this.container.findViewWithTag(this.product.product_id + "FavorView");
        final TextView foundCounter = (TextView) this.container.findViewWithTag(this.product.product_id + "TextView");
        if (found != null) {
            found.setFavorite(true);
            if (foundCounter != null) {
                foundCounter.setText(this.product.fav_num + "");
                // The scroll container is refreshed only when both the tagged FavorView and its
                // counter were found.
                if (this.container instanceof PictureWallContainerScrollView) {
                    PictureWallContainerScrollView scrollContainer = (PictureWallContainerScrollView) this.container;
                    scrollContainer.refresh();
                }
            }
        }
    }

    @Override
    public void onLoadError(Object data) {
        // The FavorView is reset to its current favorite value only if its productId still matches
        // this product.
        ResponseErrorHandler.showResponseError(this.favorView.context, data);
        // error, reset
        if (this.favorView.productId == this.product.product_id)
            this.favorView.setFavorite(this.favorView.favorite);
    }

    @Override
    public void onEmpty() {
    }
}
