/*
 * Groups the views of one cart row (image, texts, checkbox and the increase and decrease buttons)
 * with the CartCursorAdapter given at construction; only the adapter is set here.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallalor.moboeb.ui.views.MNetImageView;

final class CartItemHolder {
    ImageButton increaseButton;
    TextView priceView;
    ImageButton decreaseButton;
    MNetImageView itemImageView;
    TextView originalPriceView;
    final CartCursorAdapter adapter;
    CheckBox checkBox;
    TextView specView;
    TextView countView;
    TextView nameView;

    CartItemHolder(CartCursorAdapter cartCursorAdapter) {
        this.adapter = cartCursorAdapter;
    }
}
