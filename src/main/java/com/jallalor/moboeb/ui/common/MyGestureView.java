/*
 * Horizontal container that lets the user drag its content to the right; on release it either
 * slides the content fully off-screen or springs it back. setContent adds a narrow shadow strip
 * before the content and scrolls by the strip's width, so only the content shows.
 * onInterceptTouchEvent takes rightward drags away from child views, and onTouchEvent moves the
 * scroll position with the finger. smoothScrollTo, computeScroll and finishScrolling animate the
 * release through one shared Scroller. When the content ends off-screen, a message with what 100
 * and arg1 1 goes to the view's handler.
 */
package com.jallalor.moboeb.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

public class MyGestureView extends LinearLayout {
    private final Interpolator scrollInterpolator = new GestureDecelerateInterpolator(
            MyGestureView.this);
    private Scroller scroller;

    private Context context;

    private float downX;
    private float downY;
    /**
     * Nonzero makes onInterceptTouchEvent take the gesture from children; it is set by a rightward
     * drag or by a touch-down while the Scroller is still running, and cleared on ACTION_UP.
     */
    private int touchState;
    private boolean interceptEnabled = true;
    /**
     * Finger x at which the current drag began; scroll offsets are measured from it, and it is
     * reset once the drag is recognized so the content does not jump by the slop distance.
     */
    float touchStartX = 0.0F;
    float touchStartY = 0.0F;
    float pendingX = 0.0F;

    private final int animDuration = 600;
    Dismissable scrollListener = null;
    private Marker edgeListener = null;
    private int screenWidth = 0;
    /**
     * A drag may begin only when the touch started left of this x; it stays 0, blocking every
     * drag, until updateEdgeThreshold runs.
     */
    private int edgeThreshold = 0;
    /**
     * True from the moment a drag is recognized until onTouchEvent handles ACTION_UP or
     * ACTION_CANCEL; it lets onTouchEvent skip the slop test for drags that onInterceptTouchEvent
     * already accepted.
     */
    private boolean dragging = false;
    private int touchSlop;
    private boolean animating = false;

    private boolean gestureEnabled = true;
    /**
     * Pixel width of the shadow strip; it is also the resting scroll x at which the content
     * exactly fills the view.
     */
    private int shadowWidth = 0;
    private ImageView shadowView;

    public MyGestureView(Context context) {
        super(context);
        this.context = context;
        initGesture();
    }

    public MyGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initGesture();
    }

    /**
     * Animates the scroll from its current position to finalX on x and to 0 on y, with a duration
     * that scales with distance. For example, with screenWidth 1080 and a release at scroll x -300
     * heading for -1080: dx = -780, ratio = 780 / 1080 ≈ 0.722, and duration = (int)(0.5 + 433.3)
     * = 433 ms. Adding 0.5 before truncation rounds to the nearest millisecond.
     */
    private void smoothScrollTo(int finalX) {
        if (getChildCount() == 0) {
            setChildrenDrawingCache(false);
        } else {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int dx = finalX - oldX;
            int dy = 0 - oldY;

            if (dx == 0 && dy == 0) {
                finishScrolling();
                // Already at the target, so no animation starts; if the Scroller's x is within 10
                // pixels of a full screen to the left, the off-screen message is sent at once.
                if (scroller.getCurrX() < -screenWidth + 10) {
                    Message message = new Message();
                    message.what = 100;
                    message.arg1 = 1;
                    handler.sendMessage(message);
                }

            } else {
                setChildrenDrawingCache(true);
                animating = true;
                float ratio = (float) Math.abs(dx) / screenWidth;
                int duration = (int) (0.5F + ratio * animDuration);
                scroller.startScroll(oldX, oldY, dx, dy, duration);
                invalidate();
            }
        }
    }

    /**
     * Receives the off-screen message; field initialization creates it before the constructor body
     * runs initGesture, so it exists before any touch arrives.
     */
    Handler handler = new GestureHandler(this);

    private void initGesture() {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 手指的最小移动距离，小于该值判定为Click
        touchSlop = configuration.getScaledTouchSlop() * 2;

        scroller = new Scroller(getContext(), scrollInterpolator);
    }

    /**
     * Aborts the Scroller and snaps to wherever it stands; abortAnimation moves currX to the final
     * x, so a slide aimed at -screenWidth ends exactly there and passes the -screenWidth + 10 test
     * that sends the message. When no animation runs, it only clears animating, which lets
     * computeScroll call it on every draw.
     */
    private void finishScrolling() {
        if (animating) {
            setChildrenDrawingCache(false);
            scroller.abortAnimation();
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            if (oldX != x || oldY != y) {
                scrollTo(x, y);
            }

            if (scroller.getCurrX() < -screenWidth + 10) {
                Message message = new Message();
                message.what = 100;
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        }
        animating = false;
    }

    private void setChildrenDrawingCache(boolean drawingCache) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.setDrawingCacheEnabled(drawingCache);
        }
    }

    public final void updateEdgeThreshold() {
        // Dividing by 1 makes the threshold the full screen width, so a drag may start anywhere
        // across the screen.
        edgeThreshold = screenWidth / 1;
    }

    /**
     * Expects one content view: the shadow becomes child 0 and the content child 1, and onLayout
     * places them side by side. With a 30-pixel strip, for example, the strip covers x 0 to 30,
     * the content starts at 30, and scrollTo(30, 0) puts the content at the view's left edge.
     */
    public final void setContent(View content) {
        shadowView = new ImageView(context);
        shadowWidth = AppUtils.dpToPx(context, 10);
        shadowView.setLayoutParams(new ViewGroup.LayoutParams(shadowWidth,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shadowView.getMeasuredWidth();
        shadowView.setBackgroundResource(R.drawable.mobo_slidebar_shadow);
        addView(shadowView);
        addView(content);
        scrollTo(shadowWidth, 0);
    }

    public final void setScrollListener(Dismissable listener) {
        this.scrollListener = listener;
    }

    public final void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public final void setInterceptEnabled(boolean enabled) {
        this.interceptEnabled = enabled;
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            finishScrolling();
        } else {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            if (oldX != x || oldY != y) {
                scrollTo(x, y);
            }

            // Redrawing continues only while x lies strictly between -screenWidth and shadowWidth.
            // Reaching either end, such as x = shadowWidth after springing back, ends the
            // animation through finishScrolling, which sends the off-screen message only at the
            // left end.
            if (x > -screenWidth && x < shadowWidth) {
                invalidate();
            } else {
                finishScrolling();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureEnabled && interceptEnabled) {
            boolean allowDrag = true;

            /*
             * This method JUST determines whether we want to intercept the
             * motion. If we return true, onTouchEvent will be called and we do
             * the actual scrolling there.
             */
            final int action = ev.getAction();
            final float x = ev.getX();
            final float y = ev.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    /*
                     * Remember location of down touch.
                     */
                    downX = x;
                    downY = y;

                    /*
                     * If being flinged and user touches the screen, initiate
                     * drag; otherwise don't.
                     */
                    touchState = !scroller.isFinished() ? 1 : 0;
                    break;

                case MotionEvent.ACTION_UP:
                    /* Release the drag */
                    touchState = 0;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // xDiff keeps its sign, so only rightward movement can pass the slop; yDiff is
                    // absolute, so any vertical drift past the slop rules the drag out.
                    final int xDiff = (int) (x - downX);
                    final int yDiff = (int) Math.abs(y - downY);

                    /*
                     * Drag the view when a touch that started within the edge
                     * threshold moves right past the touch slop while staying
                     * within it vertically.
                     */
                    allowDrag = downX < edgeThreshold
                            ? xDiff > touchSlop && yDiff < touchSlop
                            : false;

                    // touchStartX and dragging are set here because onTouchEvent never sees the
                    // ACTION_DOWN of a taken gesture; it then scrolls from this point without
                    // repeating the slop test.
                    if (allowDrag) {
                        touchState = 1;
                        /* Just activate the touch events here. */
                        touchStartX = x;
                        dragging = true;
                        setChildrenDrawingCache(true);
                    }
                    break;
            }
            return touchState != 0;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places visible children left to right at their measured widths, ignoring the given
        // bounds, so the shadow occupies 0 to shadowWidth and the content follows directly after
        // it.
        int startWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            child.layout(startWidth, 0, startWidth + childWidth,
                    child.getMeasuredHeight());
            startWidth += childWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Any mode other than EXACTLY, such as the AT_MOST a wrap_content size usually receives,
        // throws IllegalStateException.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY) {
            throw new IllegalStateException(
                    "Workspace can only be EXACTLY mode.");
        }

        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            throw new IllegalStateException(
                    "Workspace can only be EXACTLY mode.");
        }

        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            int childWidthMeasureSpec = widthMeasureSpec;
            View child = getChildAt(i);
            // The shadow is measured at its strip width and every other child at the full
            // container width, so strip plus content is wider than the view and the strip is
            // reached only by scrolling.
            if (child == shadowView) {
                childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                        shadowWidth, widthMode);
            } else {
                childWidthMeasureSpec = widthMeasureSpec;
            }
            if (i < getChildCount()) {
                getChildAt(i).measure(childWidthMeasureSpec,
                        heightMeasureSpec);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when gestures are disabled, or while a release animation runs, passes
        // the event on and ignores touches until the slide ends.
        if (!gestureEnabled) {
            return false;
        }

        if (animating) {
            return false;
        }
        final int action = ev.getAction();
        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                touchStartX = x;
                touchStartY = ev.getY();

                setChildrenDrawingCache(true);

                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    final int xDiff = (int) (x - touchStartX);
                    final int yDiff = (int) Math.abs(ev.getY() - touchStartY);

                    boolean xMoved = touchStartX < edgeThreshold
                            ? xDiff > touchSlop && yDiff < touchSlop
                            : false;

                    if (xMoved) {
                        // Scroll if the user moved far enough along the X axis
                        dragging = true;
                        touchStartX = x;
                    }
                }
                // Scroll to follow the motion event
                if (dragging) {
                    float deltaX = 0.0f;

                    // Dragging d pixels right scrolls to -d and moves the content right; moving
                    // left of the start gives a positive value that is capped at shadowWidth, so
                    // the content never passes its resting position. With a 30-pixel strip, for
                    // example, a finger 200 pixels right of touchStartX scrolls to -200, and one
                    // 50 pixels left is held at 30.
                    int incrementX = (int) ((x - touchStartX) + deltaX);
                    incrementX = -incrementX;
                    if (incrementX > shadowWidth) {
                        scrollTo(shadowWidth, 0);
                    } else {
                        scrollTo(incrementX, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    smoothScrollTo(shadowWidth);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;

                    float scrollWidth = x - touchStartX;

                    // The release decides the outcome: more than a quarter screen to the right
                    // slides the content to -screenWidth, and anything less springs back; with
                    // screenWidth 1080 the cutoff is 270 pixels.
                    if (scrollWidth > screenWidth / 4) {
                        smoothScrollTo(-screenWidth);
                    } else {
                        smoothScrollTo(shadowWidth);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
