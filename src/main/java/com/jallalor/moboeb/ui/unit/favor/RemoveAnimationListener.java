/*
 * Removes a favorite row's product once its collapse animation finishes, then refreshes the
 * adapter and lets listCallback refill the list.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.view.animation.Animation;

final class RemoveAnimationListener implements Animation.AnimationListener {

	final FavorAdapter adapter;
	final int position;

	RemoveAnimationListener(FavorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// position is an int, so this removes by index, using the position captured when the row
		// was bound.
		adapter.favorList.data.remove(position);
		adapter.notifyDataSetChanged();
		if (adapter.listCallback != null) {
			adapter.listCallback.onLoadMore();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
