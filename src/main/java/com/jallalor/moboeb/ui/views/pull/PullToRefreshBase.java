/*
 * Builds a vertical layout of header, refreshable view and optional footer, and turns a vertical
 * drag at the inner view's edge into a scroll of the whole layout. onInterceptTouchEvent and
 * onTouchEvent detect a drag past the touch slop through startDragIfPulled. pullEvent then scrolls
 * by half the finger's travel and moves the state from RESET to PULL to RELEASE. Lifting the
 * finger in RELEASE calls startRefreshing, which parks the header or footer in view and calls the
 * OnRefreshListener. The caller ends each refresh with onRefreshComplete, which animates back to
 * scroll 0 through smoothScrollTo and onAnimationUpdate.
 */
package com.jallalor.moboeb.ui.views.pull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;

/**
 * Vertical layout of a header, the refreshable view and, when pulling up is on, a footer. Header
 * and footer sit outside the visible area behind negative padding; a pull scrolls this layout so
 * they come out. Releasing past the header height starts a refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {

    // Values of the attr "mode" (flags pullDownFromTop, pullUpFromBottom, both).
    static final int MODE_PULL_DOWN = 0x1;
    /**
     * The attr value 0x3 sets both bits, so both pull directions are allowed.
     */
    static final int MODE_PULL_UP = 0x2;

    /**
     * RESET means the header is hidden; PULL means it is partly out and a release snaps it back;
     * RELEASE means it is past its height and a release refreshes; REFRESHING ignores touches
     * until onRefreshComplete.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * The header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    protected T refreshableView;
    private View headerView;
    private View footerView;
    /**
     * Measured once in the constructor; used both as the hidden padding and as the release
     * threshold. footerHeight stays 0 when the mode has no MODE_PULL_UP, so the bottom padding is
     * 0.
     */
    private int headerHeight;
    private int footerHeight;
    private int mode;
    /**
     * The edge the current or last pull came from; it picks the header or footer for labels, the
     * threshold and the refresh scroll target.
     */
    private int currentMode = MODE_PULL_DOWN;
    private int state = STATE_RESET;
    private boolean pullLoadEnabled = true;
    /**
     * downY is where the pull's travel is measured from; lastY is the latest finger position.
     */
    private float downY;
    private float lastY;
    private boolean dragging = false;
    private int touchSlop;
    private OnRefreshListener refreshListener;
    private PullStateCallback pullStateCallback;
    /**
     * Kept so that a new smooth scroll cancels the one still running.
     */
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        mode = a.getInteger(R.styleable.PullToRefresh_mode, MODE_PULL_DOWN);

        headerView = createLoadingView(context, a, R.string.mobo_pull_to_refresh_pull_label_down);
        headerView.setId(R.id.mobo_pull_to_header_view);
        // Valid here only because createLoadingView has already measured the view.
        headerHeight = headerView.getMeasuredHeight();
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(R.id.mobo_pull_to_refreshable_view);
        if (a.hasValue(R.styleable.PullToRefresh_adapterViewBackground)) {
            refreshableView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_adapterViewBackground));
        }
        // Height 0 with weight 1 gives the refreshable view all the space left over; header and
        // footer are hidden by padding, not by layout.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        if ((mode & MODE_PULL_UP) != 0) {
            footerView = createLoadingView(context, a, R.string.mobo_pull_to_refresh_pull_label_up);
            // The arrow of the footer points up.
            footerView.findViewById(R.id.img_refresh).setRotation(180);
            footerHeight = footerView.getMeasuredHeight();
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        a.recycle();
        // With a 60 px header the top padding is -60, so the header lies just above the visible
        // area and scrollY -60 shows it exactly.
        setPadding(0, -headerHeight, 0, -footerHeight);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first line, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * True when the refreshable view shows its last line.
     */
    protected abstract boolean isReadyForPullUp();

    private View createLoadingView(Context context, TypedArray a, int labelRes) {
        // Not attached, so the constructor can add it with its own layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.mobo_header_pull_to_refresh, this, false);
        TextView text = (TextView) view.findViewById(R.id.pull_to_refresh_text);
        text.setText(labelRes);
        if (a.hasValue(R.styleable.PullToRefresh_headerTextColor)) {
            text.setTextColor(a.getColorStateList(R.styleable.PullToRefresh_headerTextColor));
        }
        if (a.hasValue(R.styleable.PullToRefresh_headerBackground)) {
            view.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_headerBackground));
        }
        // Room above the header content, e.g. for a bar that overlays the top of the list.
        int topMargin = a.getDimensionPixelSize(R.styleable.PullToRefresh_headerTopMargin, 0);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + topMargin, view.getPaddingRight(), view.getPaddingBottom());
        // UNSPECIFIED in both directions gives the natural size before any layout pass, which the
        // constructor needs for the padding.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public final void setPullStateCallback(PullStateCallback callback) {
        pullStateCallback = callback;
    }

    /**
     * Turns pulling up from the bottom on or off; it needs the mode to include pullUpFromBottom.
     */
    public final void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Ends a refresh: the header goes back behind the padding.
     */
    public final void onRefreshComplete() {
        // Nothing happens when already reset, so onPullFinished is not reported twice.
        if (state != STATE_RESET) {
            resetHeader();
        }
    }

    private boolean canPullDown() {
        return (mode & MODE_PULL_DOWN) != 0 && isReadyForPullDown();
    }

    private boolean canPullUp() {
        return (mode & MODE_PULL_UP) != 0 && pullLoadEnabled && isReadyForPullUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, neither this method nor onTouchEvent takes events, so the inner view
        // scrolls normally.
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts from here, with no drag yet.
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child; the following events go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that may become a pull is taken.
                if (canPullDown() || canPullUp()) {
                    downY = lastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // After an intercept, dragging is already true; a touch that came here directly
                // can still start the drag.
                if (dragging || startDragIfPulled(event.getY())) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // RELEASE refreshes, PULL snaps back, and a drag that never moved the header
                    // changes nothing.
                    if (state == STATE_RELEASE) {
                        startRefreshing();
                    } else if (state != STATE_RESET) {
                        resetHeader();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * A move past the touch slop starts a pull when the view is at the matching edge.
     */
    private boolean startDragIfPulled(float y) {
        // Before a drag starts, lastY is still the down point. With a slop of 16, a down at 100
        // and a move to 110 gives dy 10, so nothing happens; a move to 120 gives dy 20 and starts
        // a downward pull.
        float dy = y - lastY;
        if (Math.abs(dy) > touchSlop) {
            // The direction must match the edge, so a downward move at the bottom starts nothing.
            if (dy > 0 && canPullDown()) {
                currentMode = MODE_PULL_DOWN;
                dragging = true;
            } else if (dy < 0 && canPullUp()) {
                currentMode = MODE_PULL_UP;
                dragging = true;
            }
            if (dragging) {
                // The pull is measured from here, so the header does not jump by the slop.
                downY = lastY = y;
            }
        }
        return dragging;
    }

    /**
     * Scrolls by the finger's travel since the pull began and switches the label at the header
     * height.
     */
    private void pullEvent() {
        int scrollY;
        int height;
        if (currentMode == MODE_PULL_UP) {
            // A pull up from 500 to 380 gives 120 / 2 = 60, a positive scroll that shows the
            // footer. A pull down from 100 to 240 gives min(-140, 0) / 2 = -70. A finger moved
            // back past downY clamps to 0.
            scrollY = Math.round(Math.max(downY - lastY, 0) / FRICTION);
            height = footerHeight;
        } else {
            scrollY = Math.round(Math.min(downY - lastY, 0) / FRICTION);
            height = headerHeight;
        }
        scrollTo(0, scrollY);
        // This fires once per pull, because the state has left RESET.
        if (scrollY != 0 && state == STATE_RESET) {
            state = STATE_PULL;
            if (pullStateCallback != null) {
                pullStateCallback.onPullStarted();
            }
        }
        // With a 60 px header, scrollY -70 reaches RELEASE; moving back under 60 returns to PULL.
        // Labels change only on these transitions.
        if (state == STATE_PULL && Math.abs(scrollY) >= height) {
            state = STATE_RELEASE;
            updateLabel(currentMode == MODE_PULL_UP ? R.string.mobo_pull_to_refresh_release_up : R.string.mobo_pull_to_refresh_release_down, true);
        } else if (state == STATE_RELEASE && Math.abs(scrollY) < height) {
            state = STATE_PULL;
            updateLabel(currentMode == MODE_PULL_UP ? R.string.mobo_pull_to_refresh_pull_label_up : R.string.mobo_pull_to_refresh_pull_label_down, false);
        }
    }

    private View currentLoadingView() {
        return currentMode == MODE_PULL_UP ? footerView : headerView;
    }

    /**
     * The arrow turns over while a release would refresh.
     */
    private void updateLabel(int labelRes, boolean flipped) {
        View view = currentLoadingView();
        ((TextView) view.findViewById(R.id.pull_to_refresh_text)).setText(labelRes);
        // The footer arrow rests pointing up and the header arrow pointing down; flipped inverts
        // either one, so a release-ready header points up.
        boolean pointsUp = (currentMode == MODE_PULL_UP) != flipped;
        view.findViewById(R.id.img_refresh).setRotation(pointsUp ? 180 : 0);
    }

    private void startRefreshing() {
        state = STATE_REFRESHING;
        View view = currentLoadingView();
        ((TextView) view.findViewById(R.id.pull_to_refresh_text)).setText(R.string.mobo_pull_to_refresh_refreshing_label);
        ImageView image = (ImageView) view.findViewById(R.id.img_refresh);
        // The spin starts from upright; it pivots at the center and repeats every 600 ms until
        // resetHeader clears it.
        image.setRotation(0);
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(600);
        spin.setInterpolator(new LinearInterpolator());
        spin.setRepeatCount(Animation.INFINITE);
        image.startAnimation(spin);
        // The scroll stops at exactly the view's height, so the whole header or footer stays shown
        // while refreshing, e.g. -60 for a 60 px header.
        smoothScrollTo(currentMode == MODE_PULL_UP ? footerHeight : -headerHeight);
        // The state is already REFRESHING here, so isRefreshing is true inside onRefresh, and an
        // onRefreshComplete call made there resets at once.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void resetHeader() {
        // The state is set first, so touches are taken again during the 200 ms return animation.
        state = STATE_RESET;
        View view = currentLoadingView();
        view.findViewById(R.id.img_refresh).clearAnimation();
        updateLabel(currentMode == MODE_PULL_UP ? R.string.mobo_pull_to_refresh_pull_label_up : R.string.mobo_pull_to_refresh_pull_label_down, false);
        smoothScrollTo(0);
        if (pullStateCallback != null) {
            pullStateCallback.onPullFinished();
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // The animation starts from the current offset, so a cancelled animation is continued from
        // where it stopped.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(this);
        scrollAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame scrolls the whole layout, moving the header or footer together with the
        // content.
        scrollTo(0, (Integer) animation.getAnimatedValue());
    }
}
