/*
 * Holds the view references of one product row. They are found once when the row is inflated and
 * stored as the row's tag, so later binds skip the lookups.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.widget.TextView;

import com.jallalor.moboeb.ui.views.FavorView;
import com.jallalor.moboeb.ui.views.MNetImageView;

final class ProductItemHolder
{
    MNetImageView image;
    TextView nameText;
    TextView priceText;
    TextView originPriceText;
    FavorView favorView;
    TextView favorNumText;

    final ProductListAdapter owner;

    ProductItemHolder(ProductListAdapter owner)
    {
        this.owner = owner;
    }
}
