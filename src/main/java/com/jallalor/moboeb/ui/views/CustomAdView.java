/*
 * Horizontal pager of adapter-built pages with optional timed auto-advance. setAdapter fills the
 * group with one child per item; onMeasure gives each child the group's own specs and onLayout
 * lines them up left to right, so page i starts at scrollX = i * width. onInterceptTouchEvent
 * claims clear horizontal drags. onTouchEvent then scrolls with the finger and, on release, picks
 * a page by fling speed or distance. setCurrentPage animates the Scroller, which computeScroll
 * advances frame by frame. Each gesture and each window detach removes the queued autoPlayTask,
 * and release or reattach posts it again.
 */
package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class CustomAdView extends ViewGroup {
	
	private static final Interpolator INTERPOLATOR = new ScrollInterpolator();
	
	private Scroller scroller;
	
	private VelocityTracker velocityTracker;
	
	/**
	 * Consumed by the first onMeasure, which jumps straight to currentPage without animation
	 * because the width is only known then.
	 */
	private boolean needsInitialScroll = true;

	BaseAdapter adapter;
	
	int currentPage = 0;

	float lastX = 0;

	float startY = 0;
	
	/**
	 * Horizontal distance already applied during the current drag; onTouchEvent scrolls only the
	 * difference from it, and setCurrentPage resets it to 0.
	 */
	private int scrollOffset = 0; // This is used to record last offset

	/**
	 * Zero until startAutoPlay sets it. While it is zero, release does not repost the task, but
	 * resumeAutoPlay and reattachment post it with no delay.
	 */
	long autoPlayDelay = 0;

	int touchSlop = 0;

	private Queue<View> recycledViews = new LinkedList<View>();

	Runnable autoPlayTask = new AutoPlayTask(this);
	
	private boolean dispatchChildren = true;
	
	float interceptDownX = 0;
	
	float interceptDownY = 0;

	float dragStartX = 0;

	float dragStartY = 0;
	
	boolean dragging = false;

	PageChangeListener pageChangeListener;

	private final int DEFAULT_WIDTH = 1620;

	private final int PAGE_CHANGE_MESSAGE = 0x123;

	Handler handler = new AdHandler(this);

	// 一个变量，记录是否暂停了循环播放
	private boolean detached = false;
	
	public CustomAdView(Context context) {
		super(context);
		initView();
	}

	public CustomAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Resets drag state for a new gesture. It stops a running settle animation so the content
	 * stays where the finger caught it, and records the start point that later moves are measured
	 * against.
	 */
	private void beginDrag(float x, float y) {
		dragging = false;
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}

		lastX = x;

		// 触摸时暂停自动播放
		handler.removeCallbacks(autoPlayTask);
		dragStartX = x;
		dragStartY = y;
	}
	
	private void initView() {
		scroller = new Scroller(getContext(), INTERPOLATOR);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		recycledViews.clear();
	}
	
	public final void startAutoPlay() {
		autoPlayDelay = 3000;
		handler.removeCallbacks(autoPlayTask);
		handler.postDelayed(autoPlayTask, autoPlayDelay);
	}

	public final void setCurrentPage(int target) {
		// Clamps to existing pages. With 3 children and width 1080, target 5 becomes 2 and the
		// destination is 2160; from scrollX 1000 the delta is 1160 and the animation lasts 580 ms.
		target = Math.max(0, Math.min(target, getChildCount() - 1));
		int startScroll = getScrollX();
		int destScroll = target * getWidth();
		int delta = destScroll - startScroll;
		scroller.startScroll(startScroll, 0, delta, 0, Math.abs(delta) / 2);
		// The change message, with the new index in arg2, is sent only when the page differs, so
		// settling back on the same page sends nothing.
		if (currentPage != target) {
			currentPage = target;
			Message msg = handler.obtainMessage();
			msg.what = PAGE_CHANGE_MESSAGE;
			msg.arg2 = currentPage;
			handler.sendMessage(msg);
		}
		scrollOffset = 0;
		invalidate();
	}

	public final void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// Current children are offered to the adapter as convert views in order. Once the queue is
		// empty, poll returns null and the adapter builds a new view; any unused leftovers are
		// dropped.
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			recycledViews.add(view);
		}
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = adapter.getView(i, recycledViews.poll(), null);
			addView(view);
		}
		recycledViews.clear();
	}

	public final void setPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * 暂停自动播放
	 */
	public final void stopAutoPlay() {
		handler.removeCallbacks(autoPlayTask);
	}

	/**
	 * 继续自动播放
	 */
	public final void resumeAutoPlay() {
		// 必须先移除再postDelayed
		handler.removeCallbacks(autoPlayTask);
		handler.postDelayed(autoPlayTask, autoPlayDelay);
	}

	@Override
	public void computeScroll() {
		// Runs on each draw while the Scroller is active; postInvalidate asks for another frame
		// until computeScrollOffset reports the end.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas c) {
		if (dispatchChildren)
			super.dispatchDraw(c);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Keeps ancestors from intercepting DOWN and MOVE events. This runs before
		// onInterceptTouchEvent on every event, so a vertical move there can still clear the
		// request and hand the gesture to the parent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			getParent().requestDisallowInterceptTouchEvent(false);
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only a view that was detached before restarts the cycle, so the first attach does not
		// start auto play by itself.
		if (detached) {
			detached = false;
			handler.removeCallbacks(autoPlayTask);
			handler.postDelayed(autoPlayTask, autoPlayDelay);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		handler.removeCallbacks(autoPlayTask);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean slide = false;
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				interceptDownX = x;
				interceptDownY = y;
				// 在onTouchEvent当中处理ACTION_DOWN
				break;
			case MotionEvent.ACTION_MOVE:
				final int xDiff = (int) Math.abs(x - interceptDownX);
				final int yDiff = (int) Math.abs(y - interceptDownY);
				// A move counts as horizontal only when it passes the touch slop and outweighs the
				// vertical distance; equal distances claim nothing.
				final boolean xMoved = xDiff > touchSlop && xDiff > yDiff;
				final boolean yMoved = yDiff > touchSlop && yDiff > xDiff;
				if (xMoved) {
					// Returning true sends the rest of the gesture to onTouchEvent, whose drag
					// origin is reset to this point.
					beginDrag(x, y);
					slide = true;
				} else if (yMoved) {
					// 纵向滑动，允许父容器拦截
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			default:
				break;
		}
		
		return slide;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();	
		int currentLeft = 0;
		int currentTop = 0;
		// Pages are placed by measured width with no gap. GONE children take no space, so later
		// pages shift left.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			} 
			
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			child.layout(currentLeft, currentTop, currentLeft + childWidth, currentTop + childHeight);
			
			currentLeft += childWidth;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int realWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Children get the parent's own specs, so each page measures to the full width the
			// pager was given.
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
		if (needsInitialScroll) {
			scrollTo(currentPage * realWidth, 0);
			needsInitialScroll = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The tracker is created on the first event and released on UP or CANCEL.
		if(velocityTracker==null){
			velocityTracker=VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		int action = ev.getAction();
		float x = ev.getX();
		switch (action) {
			case MotionEvent.ACTION_DOWN :
				beginDrag(ev.getX(), ev.getY());
				break;
			case MotionEvent.ACTION_MOVE :
				 x = ev.getX();
		        final float y = ev.getY();
		        final int xDiff = (int) Math.abs(x - dragStartX);
		        final int yDiff = (int) Math.abs(y - dragStartY);
		        final boolean xMoved = xDiff > touchSlop && xDiff > yDiff;
		        if (xMoved) {
					dragging = true;
				}

				if (dragging) {
					// lastX stays at the gesture start, so delta is the total displacement. Down
					// at 500, then moves to 450 and 400, give deltas 50 and 100, and scrollBy
					// applies 50 each time.
					int delta = (int) (lastX - x);
					scrollBy(delta - scrollOffset, 0);
					scrollOffset = delta;
				}
				break;
			case MotionEvent.ACTION_UP :
				 velocityTracker.computeCurrentVelocity(1000,  ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
		            final int initialVelocity = (int) velocityTracker.getXVelocity();
		          //滑动结束时       
		            if (velocityTracker != null) {
		                velocityTracker.recycle();
		                velocityTracker = null;
		            }
				// Velocity is in pixels per second. More than 1000 to the right goes back one
				// page, more than 1000 to the left goes forward, and setCurrentPage clamps at both
				// ends.
				if (initialVelocity > 1000) {
					// Flinging to the right (show left item)
					setCurrentPage(currentPage - 1);
				} else if (initialVelocity < -1000) {
					// Flinging to the left (show right item)
					setCurrentPage(currentPage + 1);
				} else {
					// Calculate the closest page
					int currentPageLeft = currentPage * getWidth() + getWidth() / 3;
					int currentPageRight = currentPage * getWidth() - getWidth() / 3;
					if (getScrollX() > currentPageLeft) {//快滑到下一页了
						setCurrentPage(currentPage + 1);
					} else if (getScrollX() < currentPageRight) {
						setCurrentPage(currentPage - 1);
					} else {
						setCurrentPage(currentPage);
					}
				}
				// Auto play was removed in beginDrag. It is rescheduled with a full delay only
				// once startAutoPlay has set one.
				if (autoPlayDelay != 0) {
					handler.removeCallbacks(autoPlayTask);
					handler.postDelayed(autoPlayTask, autoPlayDelay);
				}
				break;
			case MotionEvent.ACTION_CANCEL :
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				// A cancelled gesture settles back on the current page.
				setCurrentPage(currentPage);
				if (autoPlayDelay != 0) {
					handler.removeCallbacks(autoPlayTask);
					handler.postDelayed(autoPlayTask, autoPlayDelay);
				}
				break;
			default :
				break;
		}

		return true;
	}
}
