/*
 * Opens a product's action link when its list row is tapped. The launching activity is read
 * through the adapter's host view at click time.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.view.View;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class ProductItemClickListener implements View.OnClickListener
{

    final ProductListAdapter adapter;
    /**
     * Captured when the row is bound, so each tap opens the product the row showed at that bind.
     */
    final ProductBean product;

    ProductItemClickListener(ProductListAdapter adapter, ProductBean product)
    {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View v)
    {
        UrlJumper.jump(this.adapter.host.activity, this.product.action_url, false);
    }
}
