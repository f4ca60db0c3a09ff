package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for AnimationViewPager: once useFixedDuration is called, every page scroll takes the
 * same time, however far it goes, so page transitions have time to show.
 */
final class FixedDurationScroller extends Scroller {
    private static final int FIXED_DURATION = 500;
    private boolean fixedDuration = false;

    FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    final void useFixedDuration() {
        fixedDuration = true;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, fixedDuration ? FIXED_DURATION : duration);
    }
}
