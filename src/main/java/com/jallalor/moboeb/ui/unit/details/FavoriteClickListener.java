/*
 * Click handler that toggles the favourite: it asks sharer to cancel it when the loaded product is
 * already marked as a favourite, and to add it otherwise.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {
    
    final GoodsDetailActivity activity;
    
    FavoriteClickListener(GoodsDetailActivity activity)  {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.goodDetail.data.product.is_fav) {
            activity.sharer.cancelFavorProduct(activity.appContext, activity.getProductId());
        } else {
            activity.sharer.favorProduct(activity.appContext, activity.getProductId());
        }
    }
}
