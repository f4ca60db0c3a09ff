/*
 * Handles a row's plus button. It raises the bean's quantity by one, with no upper limit here, and
 * sends the new value to the cart loader.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;

import com.jallalor.moboeb.bean.CartProductBean;

final class CartIncreaseListener implements View.OnClickListener {
    final CartCursorAdapter adapter;
    final CartProductBean bean;

    CartIncreaseListener(CartCursorAdapter adapterArg, CartProductBean beanArg)
    {
        this.adapter = adapterArg;
        this.bean = beanArg;
    }

    @Override
    public final void onClick(View view)
    {
        bean.num++;
        adapter.cartData.addItem(bean.item_id, bean.num);
    }
}
