package com.jallalor.moboeb.ui.views;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out: fast at first, settling gently on the page.
 */
final class ScrollInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
