package com.jallalor.imagelib.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.jallalor.image.source.BitmapProvider;
import com.jallalor.imagelib.loader.model.ImageSize;
import com.jallalor.util.BitmapSizing;
import com.jallalor.util.Logger;

import java.io.IOException;

/**
 * One queued load: provides the bitmap of its URL, decoded for the view's size, then hands it to
 * the main thread.
 */
final class LoadImageTask implements Runnable, BitmapProvider {

    final ImageLoader loader;
    final String url;
    final ImageView view;
    final ImageSize targetSize;
    /** ScaleType.FIT_INSIDE or CROP, from the scale type the image will be shown with. */
    final int scaleType;
    final String memoryKey;
    final DisplayOptions options;
    final ImageLoadListener listener;

    LoadImageTask(ImageLoader loader, String url, ImageView view, ImageSize targetSize,
                  int scaleType, String memoryKey, DisplayOptions options,
                  ImageLoadListener listener) {
        this.loader = loader;
        this.url = url;
        this.view = view;
        this.targetSize = targetSize;
        this.scaleType = scaleType;
        this.memoryKey = memoryKey;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            loader.waitIfPaused();
        } catch (InterruptedException e) {
            // stopped while paused
            return;
        }
        // A list row bound to another URL while this waited needs nothing from here.
        if (!loader.isWanted(this)) {
            return;
        }
        loader.deliver(this, getBitmap());
    }

    @Override
    public String getKey() {
        return url;
    }

    /**
     * Reads the bounds first, so only the sampled bitmap is ever decoded. Null when the bytes
     * can't be had or aren't an image.
     */
    @Override
    public Bitmap getBitmap() {
        try {
            byte[] data = loader.readImage(url, options.cacheOnDisk);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);

            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = BitmapSizing.calculateInSampleSize(
                    new ImageSize(bounds.outWidth, bounds.outHeight), targetSize, scaleType, true);
            decode.inPreferredConfig = options.bitmapConfig;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
            if (bitmap == null) {
                Logger.warn("Image can't be decoded [%s]", url);
            }
            return bitmap;
        } catch (IOException e) {
            Logger.exception(e);
            return null;
        }
    }
}
