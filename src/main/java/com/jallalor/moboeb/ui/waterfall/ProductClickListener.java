/*
 * Click listener created for each bound product; a click passes the adapter's activity and the
 * product's action_url to UrlJumper.jump, with false as the third argument.
 */
package com.jallalor.moboeb.ui.waterfall;

import android.view.View;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class ProductClickListener implements View.OnClickListener {
    final WaterfallAdapter adapter;
    final ProductBean product;

    ProductClickListener(WaterfallAdapter adapter, ProductBean product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        UrlJumper.jump(adapter.activity, product.action_url, false);
    }
}
