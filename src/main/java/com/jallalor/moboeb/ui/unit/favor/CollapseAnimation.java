/*
 * Shrinks a list row from its measured height toward zero over the animation, so a removed
 * favorite folds away before its data is dropped.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
	final FavorAdapter adapter;
	final View view;
	final int targetHeight;
	
	CollapseAnimation(FavorAdapter adapter, View view, int targetHeight) {
		this.adapter = adapter;
		this.view = view;
		this.targetHeight = targetHeight;
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);

		if (interpolatedTime == 1) {
			// At the end the full height is put back, so the row view, which the adapter reuses as
			// a convertView, is not left collapsed.
			view.getLayoutParams().height = targetHeight;
			view.requestLayout();
		} else {
			// Height falls linearly with time: a 300 px row at time 0.5 becomes 300 - 150 = 150.
			int newHeight = targetHeight
					- (int) (targetHeight * interpolatedTime);
			view.getLayoutParams().height = newHeight;
			view.requestLayout();
		}
	}

	@Override
	public final boolean willChangeBounds() {
		return super.willChangeBounds();
	}
}
