/*
 * Receives the outcome of one unfavorite request, keeping the loading dialog in step with it and,
 * on success, animating the row away before its data is removed.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.view.animation.Animation;

import com.jallalor.moboeb.data.FavorActionListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.views.LoadingDialog;

final class FavorCallback implements FavorActionListener {

	final FavorButtonClickListener parent;
	final LoadingDialog dialog;

	FavorCallback(FavorButtonClickListener parent, LoadingDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onLoadStart() {
		dialog.showLoading();
	}

	@Override
	public final void onFinished(String status) {
	}

	@Override
	public final void onLoaded(Object data) {
		dialog.dismiss();

		// The row collapses over 200 ms from its measured height, and RemoveAnimationListener
		// removes the product at the bound position only when the animation ends, so the data
		// still matches the row while it shrinks.
		RemoveAnimationListener listener = new RemoveAnimationListener(
				parent.adapter, parent.position);
		int itemHeight = parent.view.getMeasuredHeight();
		Animation anim = new CollapseAnimation(parent.adapter, parent.view, itemHeight);
		anim.setAnimationListener(listener);
		anim.setDuration(200);
		parent.view.startAnimation(anim);
	}

	@Override
	public final void onLoadError(Object error) {
		// The error is shown before the dialog is dismissed; on this path the row stays in the
		// list.
		ResponseErrorHandler.showResponseError(parent.adapter.activity,
				error);

		dialog.dismiss();
	}

	/**
	 * onEmpty and onFinished leave the dialog as it is.
	 */
	@Override
	public final void onEmpty() {

	}

}
