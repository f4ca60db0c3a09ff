/*
 * Supplies a bitmap together with a string key.
 */
package com.jallalor.image.source;

import android.graphics.Bitmap;

public interface BitmapProvider {

    String getKey();

    Bitmap getBitmap();
}
