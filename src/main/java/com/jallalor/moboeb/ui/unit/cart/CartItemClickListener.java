/*
 * Opens the product detail screen for a tapped cart row, using the list, adapter and activity held
 * by cartView.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;

final class CartItemClickListener
implements AdapterView.OnItemClickListener {
    final MyCartView cartView;

    CartItemClickListener(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // ListView positions count header rows too, so with one header a tap at position 3 reads
        // adapter item 2; headers and footers fall outside the range and are ignored.
        n -= this.cartView.listView.getHeaderViewsCount();
        if (n >= 0 && n < this.cartView.adapter.getCount()) {
            GoodsDetailActivity.start(this.cartView.adapter.getProductAt(n), this.cartView.activity);
        }
    }
}
