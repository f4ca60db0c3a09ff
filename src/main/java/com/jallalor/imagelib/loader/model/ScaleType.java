package com.jallalor.imagelib.loader.model;

/**
 * How a decoded image must cover its view; BitmapSizing picks the sample size from it.
 */
public final class ScaleType {

    /** The whole image fits inside the view (FIT_*, CENTER_INSIDE). */
    public static final int FIT_INSIDE = 0;

    /** The image covers the whole view and may be cut (CENTER_CROP, CENTER, MATRIX). */
    public static final int CROP = 1;
}
