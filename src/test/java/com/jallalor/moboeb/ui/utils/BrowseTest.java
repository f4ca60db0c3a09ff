package com.jallalor.moboeb.ui.utils;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.jallalor.bratavex.AppTest;

/** The gestures of the browsing screens' tests: pull to refresh, scrolling a list or a wall to its end, list rows. */
public abstract class BrowseTest extends AppTest {

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the finger down over a pull-to-refresh view and lets go: its refresh starts. */
    protected static void pull(View pullView) {
        touch(pullView, MotionEvent.ACTION_DOWN, 10);
        for (int y = 20; y <= 800; y += 20)
            touch(pullView, MotionEvent.ACTION_MOVE, y);
        touch(pullView, MotionEvent.ACTION_UP, 800);
        idle();
    }

    /** Scrolls a waterfall's scroll view to its end with a finger, as a user does, and lets it rest. */
    protected static void scrollToEnd(ScrollView scrollView) {
        touch(scrollView, MotionEvent.ACTION_DOWN, 400);
        idle();
        scrollView.scrollTo(0, 1 << 20);
        idleFor(60);
        touch(scrollView, MotionEvent.ACTION_UP, 400);
        idleFor(200);
    }

    /** Runs the frames of a view's scroller animation (Robolectric draws none). */
    protected static void animate(View view) {
        for (int i = 0; i < 100; i++) {
            view.computeScroll();
            idleFor(16);
        }
    }

    /** The list row that holds this view. */
    protected static View row(View view) {
        while (!(view.getParent() instanceof ListView))
            view = (View) view.getParent();
        return view;
    }

    /** Shows the last row of a list and lets the list come to rest there. */
    protected static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }
}
