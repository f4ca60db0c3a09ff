/*
 * Handles a row's unfavorite tap by asking a FavorPresenter to cancel the product's favorite.
 * FavorCallback then drives the loading dialog and collapses the row on success.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.view.View;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.FavorPresenter;
import com.jallalor.moboeb.ui.views.LoadingDialog;

final class FavorButtonClickListener implements View.OnClickListener {
	final FavorAdapter adapter;
	final View view;
	final int position;
	/**
	 * View, position and product come from the adapter bind that created this listener.
	 */
	final ProductBean product;

	FavorButtonClickListener(FavorAdapter adapter, View view, int position,
			ProductBean product) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is shown in onLoadStart and dismissed on success or error.
		LoadingDialog loading = new LoadingDialog(adapter.activity);

		// A new presenter serves each click, and its callback holds this listener to reach the row
		// being removed.
		FavorPresenter processor = new FavorPresenter();
		processor.setCancelListener(new FavorCallback(this, loading));
		processor.cancelFavorProduct(adapter.activity, product.product_id);

	}
}
