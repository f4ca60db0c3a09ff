/*
 * Wraps a plain ScrollView, built without the XML attributes, in the pull-to-refresh layout; both
 * edge tests read its scroll offset.
 */
package com.jallalor.moboeb.ui.views.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the caller adds the content to getRefreshableView().
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        View content = refreshableView.getChildAt(0);
        // With no child, the view counts as at its bottom. Otherwise it is there when offset plus
        // viewport reaches the child's height, e.g. 1200 + 800 >= 2000.
        return content == null || refreshableView.getScrollY() + refreshableView.getHeight() >= content.getHeight();
    }
}
