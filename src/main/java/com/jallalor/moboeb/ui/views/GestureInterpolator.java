package com.jallalor.moboeb.ui.views;

import android.view.animation.Interpolator;

final class GestureInterpolator implements Interpolator {

    final MoboMyGestureView gestureView;

    GestureInterpolator(MoboMyGestureView myGestureView) {
        this.gestureView = myGestureView;
    }

    /**
     * Computes 2x - x², which slows toward the end: 0→0, 0.5→0.75, 1→1.
     */
    @Override
    public float getInterpolation(float x) {
        return -x * (x - 2);
    }

}
