/*
 * Pull-to-refresh listener that reloads the goods detail with the screen's identifiers, passing
 * true as the last argument where AddToCartClickListener passes false.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class PullRefreshListener2 implements OnRefreshListener {
    
    final GoodsDetailActivity activity;

    PullRefreshListener2(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.goodDetailLoader.load(activity.appContext, activity.productId, activity.martCode, 
                activity.martItemId, activity.promotionCode, true);
    }
}
