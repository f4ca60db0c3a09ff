/*
 * Two-child container that switches between a front and a back view with a 300 ms
 * accelerate-decelerate FlipAnimation. The layout listens to its own animation, keeping animating
 * true between start and end. It reads a pixel depth from resources at construction. After
 * inflation the first child becomes the front view and the second the back, with visibility set
 * from showBack.
 */
package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.ui.R;

public class FlipLayout extends RelativeLayout implements Animation.AnimationListener {

	private final static  Interpolator flipInterpolator = new AccelerateDecelerateInterpolator();

	private FlipAnimation flipAnimation;
	private boolean flipped = false;
	private boolean animating = false;
	private boolean showBack = false;
	private View frontView;
	private View backView;
	final int translateZ;
	
	public FlipLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimation();
		Resources resources = context.getResources();
		translateZ = resources.getDimensionPixelSize(R.dimen.mobo_cart_flip_translate_z);
	}

	public FlipLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation();
		Resources resources = context.getResources();
		translateZ = resources.getDimensionPixelSize(R.dimen.mobo_cart_flip_translate_z);
	}
	
	private void initAnimation() {
		flipAnimation = new FlipAnimation(this);
		flipAnimation.setAnimationListener(this);
		flipAnimation.setInterpolator(flipInterpolator);
		flipAnimation.setDuration(300);
		animating = false;
		// The software layer is set only from Honeycomb onwards, where setLayerType exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);  
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		animating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {
		animating = true;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflation fails with IllegalArgumentException unless exactly two children were declared.
		if(getChildCount() != 2) {
			throw new IllegalArgumentException("FlipLayout only allows two child layout.");
		}
		frontView = getChildAt(0);
		backView = getChildAt(1);
		
		// With showBack false, the front shows and the back is INVISIBLE, so the back still takes
		// part in layout.
		backView.setVisibility(showBack ? VISIBLE : INVISIBLE);
		frontView.setVisibility(showBack ? INVISIBLE : VISIBLE);
		flipped = showBack;
	}
}
