package com.jallalor.moboeb.ui.views.waterfallview;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * ScrollView that reports AbsListView scroll states: from the first touch on, ScrollStateHandler
 * polls the offset every 50 ms while the view is attached.
 */
public abstract class PictureWallScrollView extends ScrollView {

    int currentScrollY;
    int lastScrollY;
    int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    boolean touching = false;
    AbsListView.OnScrollListener scrollListener;
    Handler scrollHandler = new ScrollStateHandler(this);

    public PictureWallScrollView(Context context) {
        super(context);
    }

    /**
     * The view whose top is the origin of the wall's item coordinates.
     */
    public abstract View getContentView();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                if (!scrollHandler.hasMessages(3)) {
                    scrollHandler.sendEmptyMessage(3);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollHandler.removeMessages(3);
    }
}
