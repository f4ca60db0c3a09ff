/*
 * Opens the goods detail screen for a product tapped in the order detail list.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;

// 点击商品列表项
final class DetailProductItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw position counts header views, so they are subtracted. Header taps (negative) and
        // positions past the last product are ignored, e.g. one header and position 1 yields
        // product 0.
        position = position - activity.orderListView.getHeaderViewsCount();
        if (position < 0 || position >= activity.productAdapter.getCount()) {
            return;
        }

        GoodsDetailActivity.start(activity.productAdapter.getProduct(position), activity.activity3);
    }

    final OrderDetailActivity activity;

    DetailProductItemClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

}
