/*
 * When the header's arrow is tapped, opens the product's description text in WebViewActivity under
 * the mobo_rtxt string as title.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

import com.jallalor.moboeb.bean.GoodDetailBean;
import com.jallalor.moboeb.ui.R;

final class ProductDescClickListener implements android.view.View.OnClickListener {
    final GoodDetailHeaderView header;

    final GoodDetailBean       bean;

    ProductDescClickListener(GoodDetailHeaderView header, GoodDetailBean detail) {
        this.header = header;
        this.bean = detail;
    }

    @Override
    public final void onClick(View v) {
        // The description is read from the stored detail at click time, so the bean given by
        // bindDetail must still hold data and product.
        WebViewActivity.startWithContent(this.header.activity, this.bean.data.product.desc,
            this.header.appContext.getString(R.string.mobo_rtxt));
    }
}
