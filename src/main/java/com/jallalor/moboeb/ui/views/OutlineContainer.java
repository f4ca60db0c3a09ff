/*
 * showOutline cancels any fade and sets full alpha. start fades the alpha from its current value
 * to 0 over 500 ms. Each animator update stores the value and redraws, and dispatchDraw paints the
 * rectangle over the children.
 */
package com.jallalor.moboeb.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

/**
 * Page wrapper of AnimationViewPager that draws a white outline while its page moves; start()
 * fades the outline out.
 */
final class OutlineContainer extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    private final Paint outlinePaint = new Paint();
    private int outlineAlpha = 0;
    private ValueAnimator fadeAnimator;

    OutlineContainer(Context context) {
        super(context);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4.0f);
        outlinePaint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    final void showOutline() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        outlineAlpha = 255;
        invalidate();
    }

    final void start() {
        // Nothing happens when there is no outline or a fade is already running, so repeated calls
        // do not restart the fade.
        if (outlineAlpha == 0 || (fadeAnimator != null && fadeAnimator.isRunning())) {
            return;
        }
        fadeAnimator = ValueAnimator.ofInt(outlineAlpha, 0);
        fadeAnimator.setDuration(500);
        fadeAnimator.addUpdateListener(this);
        fadeAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        outlineAlpha = (Integer) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The outline is drawn after the children, so it lies on top of the page.
        super.dispatchDraw(canvas);
        if (outlineAlpha > 0) {
            outlinePaint.setAlpha(outlineAlpha);
            // The rectangle is inset by 2, half the 4-pixel stroke, so the whole stroke stays
            // inside the view.
            canvas.drawRect(2.0f, 2.0f, getWidth() - 2.0f, getHeight() - 2.0f, outlinePaint);
        }
    }
}
