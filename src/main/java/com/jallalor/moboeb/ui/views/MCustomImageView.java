/*
 * Loads a URL through the shared image loader, and when the options ask for a circle, clips
 * drawing in onDraw. setImageUrl reads the options at call time, while setImageOptions only
 * triggers a redraw, so options should be set before the URL.
 */
package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jallalor.imagelib.loader.ImageLoader;

/**
 * URL ImageView for pictures such as avatars; the ImageOptions set choose the placeholder and
 * whether the picture is cut to a circle. Without options the loader's defaults apply.
 */
public class MCustomImageView extends ImageView {

    private ImageOptions imageOptions;
    /**
     * The path is kept as a field and reset on each draw, so no Path is created per frame.
     */
    private final Path clipPath = new Path();

    public MCustomImageView(Context context) {
        super(context);
    }

    public MCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImageOptions(ImageOptions options) {
        imageOptions = options;
        invalidate();
    }

    public final void setImageUrl(String url) {
        if (imageOptions != null) {
            ImageLoader.getInstance().displayImage(url, this, imageOptions.getDisplayOptions());
        } else {
            ImageLoader.getInstance().displayImage(url, this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageOptions != null && imageOptions.circle) {
            clipPath.reset();
            // The radius is half the shorter side. For a 100×60 view, the circle is centered at
            // (50, 30) with radius 30.
            clipPath.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, Math.min(getWidth(), getHeight()) / 2.0f, Path.Direction.CW);
            // save and restore limit the clip to this image's drawing.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
