/*
 * Confirm-button action for deleting one cart row. It keeps the adapter index captured at long
 * press and, through the long-click listener's cartView, asks cartManager to remove that product's
 * item_id as a string.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final int position;
    final CartItemLongClickListener longClickListener;

    DeleteClickListener(CartItemLongClickListener cartItemLongClickListener, int n) {
        this.longClickListener = cartItemLongClickListener;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        this.longClickListener.cartView.cartManager.removeItem(String.valueOf(this.longClickListener.cartView.adapter.getProductAt(this.position).item_id));
    }
}
