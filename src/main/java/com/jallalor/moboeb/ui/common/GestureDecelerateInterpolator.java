/*
 * Animation interpolator that starts fast and slows to a stop by computing 2x minus x squared, so
 * 0 maps to 0, 0.5 to 0.75 and 1 to 1.
 */
package com.jallalor.moboeb.ui.common;

import android.view.animation.Interpolator;

final class GestureDecelerateInterpolator implements Interpolator {

    final MyGestureView gestureView;

    GestureDecelerateInterpolator(MyGestureView gestureView) {
        this.gestureView = gestureView;
    }

    @Override
    public final float getInterpolation(float input) {
        return -input * (input - 2);
    }
}
