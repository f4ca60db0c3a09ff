/*
 * Opens the goods detail screen for a product tapped in the order confirmation list.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;

// 点击商品列表项
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final OrderConfirmActivity activity;

	ProductItemClickListener(OrderConfirmActivity activity) {
		this.activity = activity;
	}
	
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Header rows shift positions, so they are subtracted. Header taps (negative) and
    	// positions past the last product are ignored, e.g. two headers and position 2 opens
    	// product 0.
    	position = position - activity.orderList.getHeaderViewsCount();
        if (position < 0 || position >= activity.productAdapter.getCount()) {
            return;
        }

        GoodsDetailActivity.start(activity.productAdapter.getProduct(position), activity.activity2);
    }
}
