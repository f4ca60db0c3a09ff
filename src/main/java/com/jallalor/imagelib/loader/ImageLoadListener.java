package com.jallalor.imagelib.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told on the main thread how a displayImage call ended, after the view shows the result. Not
 * told when the view was bound to another URL meanwhile.
 */
public interface ImageLoadListener {

    void onLoadComplete(String url, ImageView view, Bitmap bitmap);

    /** Also for an empty URL; the view shows the empty or fail image. */
    void onLoadFailed(String url, ImageView view);
}
