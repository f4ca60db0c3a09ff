package com.jallalor.moboeb.ui.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that turns the view half a turn around the Y axis.
 * This animation also adds a translation on the Z axis (depth) to improve the effect.
 */
public final class FlipAnimation extends Animation {
    final FlipLayout layout;
    private float centerX;
    private float centerY;
    private Camera camera;
    private boolean flipped;
    private View frontView;
    private View backView;

    /**
     * Creates a new 3D flip animation.
     *
     * @param layout the layout whose depth is used for the Z translation
     */
    public FlipAnimation(FlipLayout layout) {
        super();
        this.layout = layout;
        // Keeps the final transform after the animation ends, so the back view stays shown.
        setFillAfter(true);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The angle runs from 0 to π, so degrees run from 0 to 180 over the animation.
        double angle = Math.PI * (double) interpolatedTime;
        float degrees = (float) (180.0 * angle / Math.PI);
        // changed on half animation
        if (interpolatedTime >= 0.5f) {
            // From halfway on, degrees shift by -180, so the back view turns from -90 to 0 instead
            // of showing mirrored. At t=0.75, 135 becomes -45. The flipped flag makes the view
            // swap happen only once.
            degrees -= 180.f;
            if (!this.flipped) {
                this.frontView.setVisibility(View.INVISIBLE);
                this.backView.setVisibility(View.VISIBLE);
                this.flipped = true;
            }
        }
        // The depth is 0 at the start and the end and reaches translateZ at the midpoint.
        float z = (float) (layout.translateZ * Math.sin(angle));

        final Matrix matrix = transformation.getMatrix();
        // Saving and restoring the camera keeps rotations from piling up across frames.
        this.camera.save();
        this.camera.translate(0, 0, z);
        this.camera.rotateY(degrees);
        this.camera.getMatrix(matrix);
        this.camera.restore();
        // Shifting before and after the camera matrix makes the rotation pivot on the view centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation needs this camera, so initialize must run first. The centre uses
        // integer halves: a width of 101 gives 50.
        camera = new Camera();
        // The layout's faces: child 0 is the front, child 1 the back.
        frontView = layout.getChildAt(0);
        backView = layout.getChildAt(1);
        centerX = width / 2;
        centerY = height / 2;
    }
}
