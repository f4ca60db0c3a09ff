/*
 * Holds the loader settings in final fields, so they cannot change after ImageLoader.init stores
 * the config. ImageLoader reads the caches, the thread priority and the pool size from it.
 */
package com.jallalor.imagelib.loader;

import com.jallalor.imagelib.cache.disk.impl.BitmapCache;
import com.jallalor.imagelib.loader.cache.LruMemoryCache;
import com.jallalor.imagelib.loader.config.ImageLoaderDefaults;

/**
 * The loader's settings, made by ImageLoaderConfigBuilder and handed to ImageLoader.init.
 */
public final class ImageLoaderConfig {

    /**
     * This priority is applied to each download thread when the pool is first created.
     */
    final int threadPriority;
    /** Null when the disk cache is off. */
    final BitmapCache diskCache;
    final LruMemoryCache memoryCache;
    /**
     * Its threadPoolSize fixes how many loads run at once.
     */
    final ImageLoaderDefaults queueMode;
    final boolean loggingEnabled;
    /**
     * displayImage uses this when it is given null options; the builder never leaves it null.
     */
    final DisplayOptions defaultDisplayOptions;

    ImageLoaderConfig(int threadPriority, BitmapCache diskCache, LruMemoryCache memoryCache,
                      ImageLoaderDefaults queueMode, boolean loggingEnabled,
                      DisplayOptions defaultDisplayOptions) {
        this.threadPriority = threadPriority;
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;
        this.queueMode = queueMode;
        this.loggingEnabled = loggingEnabled;
        this.defaultDisplayOptions = defaultDisplayOptions;
    }
}
