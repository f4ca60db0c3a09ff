/*
 * Click handler that reloads the goods detail through goodDetailLoader with the screen's product,
 * mart and promotion identifiers, then hides the message view.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

final class AddToCartClickListener implements View.OnClickListener {
    
    final GoodsDetailActivity activity;

    AddToCartClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same call as PullRefreshListener2, except the last argument is false.
        activity.goodDetailLoader.load(activity.appContext, activity.productId, 
                activity.martCode, activity.martItemId, activity.promotionCode, false);
        activity.msgView.hide();
    }
}
