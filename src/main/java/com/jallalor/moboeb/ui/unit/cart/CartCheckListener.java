/*
 * Handles clicks on one cart row's checkbox. It records the row's new state in the adapter's
 * shared uncheckedProducts map, keyed by the product's unique key, then notifies the adapter's
 * selection listener.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;
import android.widget.CheckBox;

import com.jallalor.moboeb.bean.CartProductBean;

final class CartCheckListener implements View.OnClickListener {
    final CartCursorAdapter adapter;
    final CartProductBean bean;

    CartCheckListener(CartCursorAdapter adapterArg, CartProductBean beanArg) {
        this.adapter = adapterArg;
        this.bean = beanArg;
    }

    @Override
    public final void onClick(View view)
    {
        // isChecked already reflects the state after the click, so false means the user just
        // unchecked the row.
        boolean flag = ((CheckBox)view).isChecked();
        if (!flag)
        {
            // The guard avoids replacing an entry already stored for this key.
            if (adapter.uncheckedProducts.get(bean.getUniqueKey()) == null)
            {
                adapter.uncheckedProducts.put(bean.getUniqueKey(), bean);
            }
        } else
        if (adapter.uncheckedProducts.get(bean.getUniqueKey()) != null)
        {
            adapter.uncheckedProducts.remove(bean.getUniqueKey());
        }
        if (adapter.listener != null)
        {
            // False marks a single-row change; setAllChecked passes true for a bulk change.
            adapter.listener.onSelectionChanged(false);
        }
    }
}
