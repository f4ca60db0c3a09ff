package com.jallalor.moboeb.ui.views;

/**
 * Direction of the page scroll that AnimationViewPager is animating.
 */
final class PageScrollState {
    static final int IDLE = 0;
    static final int FORWARD = 1;
    static final int BACKWARD = 2;

    private PageScrollState() {
    }
}
