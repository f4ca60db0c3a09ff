/*
 * Collects display settings through chained setters that each return the builder. build copies the
 * current fields into a new DisplayOptions, so one builder can produce several option sets, each a
 * snapshot taken at that moment.
 */
package com.jallalor.imagelib.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jallalor.imagelib.loader.display.ImageDisplayer;

/**
 * Builds DisplayOptions. Unset, there are no placeholders, no caching, and the bitmap is decoded
 * as ARGB_8888 and shown by a plain ImageDisplayer.
 */
public class DisplayOptionsBuilder {

    /**
     * These are resource ids. 0, the default, means no placeholder: showPlaceholder then clears
     * the view or leaves it as it is.
     */
    int loadingImage;
    int emptyImage;
    int failImage;
    /**
     * A null scale type, the default, leaves the view's scale type unchanged when that placeholder
     * is shown.
     */
    ImageView.ScaleType loadingScaleType;
    ImageView.ScaleType emptyScaleType;
    ImageView.ScaleType failScaleType;
    /**
     * When this is null, ImageLoader sizes the decode from the view's own scale type, mapping the
     * FIT and CENTER_INSIDE types to FIT_INSIDE and all others to CROP.
     */
    ImageView.ScaleType imageScaleType;
    boolean cacheInMemory;
    boolean cacheOnDisk;
    boolean resetBeforeLoading;
    /**
     * Unless replaced, this one displayer instance is shared by every DisplayOptions built from
     * this builder.
     */
    ImageDisplayer displayer = new ImageDisplayer();
    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public DisplayOptionsBuilder loadingImage(int resId) {
        this.loadingImage = resId;
        return this;
    }

    public DisplayOptionsBuilder emptyImage(int resId) {
        this.emptyImage = resId;
        return this;
    }

    public DisplayOptionsBuilder failImage(int resId) {
        this.failImage = resId;
        return this;
    }

    public DisplayOptionsBuilder loadingScaleType(ImageView.ScaleType scaleType) {
        this.loadingScaleType = scaleType;
        return this;
    }

    public DisplayOptionsBuilder emptyScaleType(ImageView.ScaleType scaleType) {
        this.emptyScaleType = scaleType;
        return this;
    }

    public DisplayOptionsBuilder failScaleType(ImageView.ScaleType scaleType) {
        this.failScaleType = scaleType;
        return this;
    }

    public DisplayOptionsBuilder imageScaleType(ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
        return this;
    }

    /**
     * These switches can only be turned on; a builder has no way to turn them off again.
     */
    public DisplayOptionsBuilder cacheInMemory() {
        this.cacheInMemory = true;
        return this;
    }

    public DisplayOptionsBuilder cacheOnDisk() {
        this.cacheOnDisk = true;
        return this;
    }

    public DisplayOptionsBuilder resetBeforeLoading() {
        this.resetBeforeLoading = true;
        return this;
    }

    public DisplayOptionsBuilder displayer(ImageDisplayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public DisplayOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }

    /**
     * build can be called repeatedly; later setter calls do not change options already built.
     */
    public DisplayOptions build() {
        return new DisplayOptions(this);
    }
}
