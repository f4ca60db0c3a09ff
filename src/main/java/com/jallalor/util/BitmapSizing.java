/*
 * Sizing helpers for bitmap decoding: getTargetSize works out the pixel box an ImageView should be
 * filled with, and calculateInSampleSize turns an image size and such a target into a subsample
 * factor. getTargetSize falls back step by step from the view's measured size to its layout
 * params, its maximum size read by reflection, the caller's hint and finally the screen size.
 */
package com.jallalor.util;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallalor.imagelib.loader.model.ImageSize;
import com.jallalor.imagelib.loader.model.ScaleType;

import java.lang.reflect.Field;

public final class BitmapSizing {

    public static int calculateInSampleSize(
            ImageSize imageSize,
            ImageSize targetSize,
            int scaleType,
            boolean powerOf2Scale) {

        int originalWidth = imageSize.getWidth();
        int originalHeight = imageSize.getHeight();

        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        // Integer division: a zero target width or height throws ArithmeticException, and an image
        // smaller than the target gives a ratio of 0.
        int widthRatio = originalWidth / targetWidth;
        int heightRatio = originalHeight / targetHeight;

        int inSampleSize = 1;

        switch (scaleType) {
        // Example, 1000x500 into 200x200: halving continues while either half still reaches the
        // target, through 500x250 and then 250x125, giving 4; without powerOf2Scale the result is
        // max(5, 2) = 5.
        case ScaleType.FIT_INSIDE:
            if (powerOf2Scale) {
                while (originalWidth / 2 >= targetWidth || originalHeight / 2 >= targetHeight) {
                    originalWidth /= 2;
                    originalHeight /= 2;
                    inSampleSize *= 2;
                }
            } else {
                inSampleSize = Math.max(widthRatio, heightRatio);
            }
            break;

        // Same example: halving needs both halves to reach the target, so it stops after 500x250
        // and gives 2; otherwise the result is min(5, 2) = 2.
        case ScaleType.CROP:
            if (powerOf2Scale) {
                while (originalWidth / 2 >= targetWidth && originalHeight / 2 >= targetHeight) {
                    originalWidth /= 2;
                    originalHeight /= 2;
                inSampleSize *= 2;
            }
            } else {
                inSampleSize = Math.min(widthRatio, heightRatio);
            }
            break;
        }

        // Any other scaleType keeps 1, and a zero ratio from a small image is raised to 1.
        return inSampleSize > 0 ? inSampleSize : 1;
    }

    /**
     * Reads a private int field of ImageView by reflection; values outside 1 to Integer.MAX_VALUE
     * - 1, a missing field or any other exception give 0, so the caller moves to its next
     * fallback.
     */
    private static final int readMaxDimension(Object imageView, String fieldName) {
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int imageMaxValue = (Integer) field.get(imageView);
            if (imageMaxValue > 0 && imageMaxValue < Integer.MAX_VALUE) {
                return imageMaxValue;
            }
        } catch (Exception ex) {
            Logger.exception(ex);
        }
        return 0;
    }

    public static ImageSize getTargetSize(ImageView imageView, int targetWidth, int targetHeight) {

        final DisplayMetrics displayMetrics = imageView.getContext().getResources()
                .getDisplayMetrics();

        final ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        // With WRAP_CONTENT the measured width is ignored; MATCH_PARENT and WRAP_CONTENT are
        // negative, so a layout value of either also fails the next check and falls through to the
        // max width.
        int width = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth(); // Get actual image width
        if (width <= 0 && lp != null) {
            width = lp.width;
        }
        if (width <= 0) {
            width = readMaxDimension(imageView, "mMaxWidth");
        }
        if (width <= 0) {
            width = targetWidth;
        }
        // Example: a WRAP_CONTENT view with no max width and a target of 0 ends up with the full
        // screen width.
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }

        int height = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight(); // Get actual image height
        if (height <= 0 && lp != null) {
            height = lp.height;
        }
        if (height <= 0) {
            height = readMaxDimension(imageView, "mMaxHeight");
        }
        if (height <= 0) {
            height = targetHeight;
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }

        return new ImageSize(width, height);
    }
}
