package com.jallalor.imagelib.loader.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded bitmaps by key, sized in bytes. Starts at one eighth of the heap; the config resizes it
 * to its memoryCacheSize.
 */
public class LruMemoryCache extends LruCache<String, Bitmap> {

    public LruMemoryCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
