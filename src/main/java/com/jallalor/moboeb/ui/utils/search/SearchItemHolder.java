/*
 * Caches the views of one search result row so a recycled row can be rebound without looking its
 * views up again. Every field except owner starts null until it is assigned.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.views.FavorView;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.ui.views.RecoverImageView;

final class SearchItemHolder
{
    MNetImageView productImage;

    RecoverImageView recoverImage;

    TextView titleText;
    
    TextView subtitleText;

    TextView priceText;
    
    TextView originPriceText;
    
    FavorView favorView;
    
    TextView favorNumText;
    
    View topDivider;
    
    View bottomDivider;
    
    RelativeLayout container;

    /**
     * The adapter that created this holder, fixed at construction.
     */
    final ResultAdapter owner;
    
    SearchItemHolder(ResultAdapter owner)
    {
        this.owner = owner;
    }
}
