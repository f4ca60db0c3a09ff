/*
 * Shows the activity's header only while the scroll offset is zero or below. Any positive offset
 * hides it.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.ui.views.ScrollListener;

final class ScrollVisibilityListener implements ScrollListener {
    final RtextPostDetailActivity activity;

    ScrollVisibilityListener(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged(int scrollY) {
        if (scrollY > 0) {
            this.activity.setHeaderVisible(false);
        } else {
            this.activity.setHeaderVisible(true);
        }
    }
}
