package com.jallalor.imagelib.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jallalor.imagelib.loader.display.ImageDisplayer;

/**
 * How one image is shown: the placeholders (0 = none) with their scale types, the caches it may
 * use and how the bitmap is decoded and put into the view. Made by DisplayOptionsBuilder.
 */
public final class DisplayOptions {

    final int loadingImage;
    final int emptyImage;
    final int failImage;
    final ImageView.ScaleType loadingScaleType;
    final ImageView.ScaleType emptyScaleType;
    final ImageView.ScaleType failScaleType;
    /** The scale type of the loaded image; null leaves the view's own. */
    final ImageView.ScaleType imageScaleType;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    /** Clears the view while loading when there is no loading image. */
    final boolean resetBeforeLoading;
    final ImageDisplayer displayer;
    final Bitmap.Config bitmapConfig;

    DisplayOptions(DisplayOptionsBuilder builder) {
        this.loadingImage = builder.loadingImage;
        this.emptyImage = builder.emptyImage;
        this.failImage = builder.failImage;
        this.loadingScaleType = builder.loadingScaleType;
        this.emptyScaleType = builder.emptyScaleType;
        this.failScaleType = builder.failScaleType;
        this.imageScaleType = builder.imageScaleType;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.resetBeforeLoading = builder.resetBeforeLoading;
        this.displayer = builder.displayer;
        this.bitmapConfig = builder.bitmapConfig;
    }
}
