/*
 * Each time the wall stops scrolling, compares the scroll view's vertical offset with the screen
 * height in pixels and toggles scrollTopButton between VISIBLE and GONE.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;

import com.jallalor.moboeb.ui.views.waterfallview.ScrollStopListener;

/**
 * Listen for when waterfall list stops scrolling, and show the '返回顶部' button if
 * we scrolled too far.
 */
final class TopicProductWallScrollListener implements ScrollStopListener {

    final TopicProductActivity activity;

    TopicProductWallScrollListener(TopicProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStop() {
        // The comparison is strict: on a 1920-pixel-tall screen, an offset of 2000 shows the
        // button, while exactly 1920 hides it.
        if (activity.scrollView.getScrollY() > activity.activity.getResources().getDisplayMetrics().heightPixels) {
            // Checking first skips setVisibility when the button is already in the wanted state.
            if (activity.scrollTopButton.getVisibility() != View.VISIBLE) {
                activity.scrollTopButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.scrollTopButton.getVisibility() != View.GONE) {
                activity.scrollTopButton.setVisibility(View.GONE);
            }
        }
    }
}
