/*
 * ScrollView placed inside a VerticalPagerView, sharing vertical drags with it. While a finger is
 * down it asks the pager not to intercept. In onTouchEvent it hands control back once the content
 * cannot scroll further in the drag direction. With pager null it behaves as a plain ScrollView.
 */
package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerTopScrollView extends ScrollView {
	public VerticalPagerView pager;
	int lastTouchY;
	int scrollThreshold = 10;

	public InnerTopScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InnerTopScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	private void allowPagerIntercept(boolean allow){
		pager.requestDisallowInterceptTouchEvent(!allow);
	}

	/*
	0 down
	接着来两个move
	1 up
*/
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		if (pager == null) {
			// 没有父容器
			result = super.onInterceptTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 手指按下
			lastTouchY = (int) ev.getY();
			// Blocks the pager at the start of every gesture; the move handling releases it at the
			// edges, and UP releases it again.
			allowPagerIntercept(false);
			result = super.onInterceptTouchEvent(ev);
		}else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 手指离开
			allowPagerIntercept(true);
			result = super.onInterceptTouchEvent(ev);
		}else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			result = super.onInterceptTouchEvent(ev);
		}else{
			result = super.onInterceptTouchEvent(ev);
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev2) {
		boolean result = false;
		// 获得布局的实际高度
		View realWrappedContent = getChildAt(0);

		if (pager != null && ev2.getAction() == MotionEvent.ACTION_MOVE) {
			// 内容可滚动的最大距离
			int unusedScrollHeight = realWrappedContent.getMeasuredHeight() - getMeasuredHeight();
			int scrollY = getScrollY();
			int currentTouchY = (int) ev2.getY();
			// Moving down while at the top, or up while at the bottom, lets the pager intercept
			// and returns false without scrolling. The last position is then not updated, so later
			// moves compare with the last point that did scroll.
			if (lastTouchY < currentTouchY) {
				// 手指向下移动，已到顶部时交给父容器
				if (scrollY <= 0) {
					allowPagerIntercept(true);
					return result;
				} else {
					allowPagerIntercept(false);
				}

			} else if (lastTouchY > currentTouchY) {
				// 手指向上移动，已到底部时交给父容器
				if (scrollY >= unusedScrollHeight) {
					allowPagerIntercept(true);
					return result;
				} else {
					allowPagerIntercept(false);
				}

			}
			lastTouchY = currentTouchY;
		}
		result = super.onTouchEvent(ev2);

		return result;
	}


}
