/*
 * Handles a row's minus button. It lowers the bean's quantity by one, never below 1, writes the
 * new value to the local cart table and passes it to the cart loader.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;

import com.jallalor.moboeb.bean.CartProductBean;
import com.jallalor.moboeb.datasets.CartTable;

final class CartDecreaseListener implements View.OnClickListener
{
    final CartCursorAdapter adapter;
    final CartProductBean bean;

    CartDecreaseListener(CartCursorAdapter adapterArg, CartProductBean beanArg)
    {
        adapter = adapterArg;
        bean = beanArg;
    }

    @Override
    public final void onClick(View view)
    {
        // At quantity 1 the click is ignored.
        if (bean.num > 1)
        {
            bean.num--;
            CartTable.updateCartItemNum(adapter.context, bean.item_id, bean.num);
            adapter.cartData.addItem(bean.item_id, bean.num);
        }
    }
}
