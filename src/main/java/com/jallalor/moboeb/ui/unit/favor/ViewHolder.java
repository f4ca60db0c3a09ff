/*
 * Caches one favorite row's subviews, stored as the row's tag by FavorAdapter so that recycled
 * rows skip the findViewById lookups.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.moboeb.ui.views.MNetImageView;

final class ViewHolder {

	final FavorAdapter adapter;

	MNetImageView productImage;
	TextView nameView;
	TextView currentPriceView;
	TextView originalPriceView;
	ImageView favorButton;

	ViewHolder(FavorAdapter favorAdapter) {
		this.adapter = favorAdapter;
	}
}
