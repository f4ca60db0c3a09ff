package com.jallalor.moboeb.ui.views;

/**
 * Page transitions of AnimationViewPager.
 */
public enum AnimationTypes {
    /**
     * Pages flip around their vertical axis; needs the view transforms of API 11.
     */
    DEFAULT,
    /**
     * Pages slide without a transform.
     */
    LEGACY
}
