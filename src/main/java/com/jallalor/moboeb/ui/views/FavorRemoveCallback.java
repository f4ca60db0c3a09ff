/*
 * Reacts to the result of removing a product from favorites. While the request runs, it swaps the
 * FavorView's favorite icon for a progress bar. On success it clears is_fav, lowers the count, and
 * updates the views in the container tagged with this product's id, refreshing a
 * PictureWallContainerScrollView. On error it shows the message and redraws the FavorView from its
 * own favorite flag.
 */
package com.jallalor.moboeb.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.FavorActionListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.views.waterfallview.PictureWallContainerScrollView;

final class FavorRemoveCallback implements FavorActionListener {
    final FavorView favorView;
    final ProductBean product;
    final ViewGroup container;

    FavorRemoveCallback(FavorView favorView, ProductBean product, ViewGroup container) {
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
        this.product.is_fav = false;
        // The guard keeps the count from going below zero: 3 becomes 2, while 0 stays 0.
        if (this.product.fav_num > 0) {
            this.product.fav_num--;
        }
        final FavorView found = (FavorView) this.container.findViewWithTag(this.product.product_id + "FavorView");
        final TextView foundCounter = (TextView) this.container.findViewWithTag(this.product.product_id + "TextView");
        if (found != null) {
            found.setFavorite(false);
            if (foundCounter != null) {
                foundCounter.setText(this.product.fav_num + "");
                // The refresh happens only when both tagged views were found.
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
