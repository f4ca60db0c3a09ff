/*
 * LinearLayout that, once given a ViewPager through setPager, stops its parent from intercepting
 * touches whenever the pager is past its first page, so events keep reaching this layout's
 * children. On page 0, or with no pager set, touch handling is unchanged.
 */
package com.jallalor.moboeb.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ViewPagerTouchDecisionLayoutForMainPage extends
		LinearLayout {

	private ViewPager pager = null;

	public ViewPagerTouchDecisionLayoutForMainPage(Context context,
												AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerTouchDecisionLayoutForMainPage(Context context) {
		super(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewPagerTouchDecisionLayoutForMainPage(Context context,
												AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setPager(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		float curX = ev.getX();
		float curY = ev.getY();
		if (pager != null) {
			int currentIndex = pager.getCurrentItem();
			// For example, on page 2 every dispatched event asks the parent not to intercept; on
			// page 0 the parent may still take the gesture.
			if (currentIndex <= 0) {
				// do nothing, to remain original action
			} else {
				// pass all action to Pages Container
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

}
