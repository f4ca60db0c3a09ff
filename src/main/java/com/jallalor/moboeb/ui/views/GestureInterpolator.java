/*
 * Eases out quadratically: -x(x-2) gives 0 at x=0, 0.75 at x=0.5 and 1 at x=1, so the motion slows
 * toward the end.
 */
package com.jallalor.moboeb.ui.views;

import android.view.animation.Interpolator;

import com.jallalor.moboeb.ui.common.MyGestureView;

final class GestureInterpolator implements Interpolator {

    final MyGestureView gestureView;

    GestureInterpolator(MyGestureView myGestureView) {
        this.gestureView = myGestureView;
    }

    @Override
    public float getInterpolation(float x) {
        return -x * (x - 2);
    }

}
