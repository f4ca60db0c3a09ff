/*
 * Holds the views of one product row; ProductListAdapter fills it once per inflated row and stores
 * it as the row's tag.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import android.widget.TextView;

import com.jallalor.moboeb.ui.views.FavorView;
import com.jallalor.moboeb.ui.views.MNetImageView;

/**
 * 商品的viewHolder
 * 
 */
final class ProductItemViewHolder {
	MNetImageView image;
	
	TextView desc, name, price, originalPrice, likeCount;

	FavorView likeButton;
}
