/*
 * Puts a PictureWallContainerScrollView into the pull-to-refresh layout, so its header views, wall
 * and footer scroll under the pull header; the edge tests use the scroll offset.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jallalor.moboeb.ui.views.pull.PullToRefreshBase;

/**
 * Pull-to-refresh around a PictureWallContainerScrollView.
 */
public class PullToRefreshPictureWallView extends PullToRefreshBase<PictureWallContainerScrollView> {

    public PullToRefreshPictureWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PictureWallContainerScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new PictureWallContainerScrollView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // At offset 0, the container's header views are fully shown.
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        View content = refreshableView.getChildAt(0);
        // Child 0 is the content layout built by init; before init there is none, and pulling up
        // counts as possible.
        return content == null || refreshableView.getScrollY() + refreshableView.getHeight() >= content.getHeight();
    }
}
