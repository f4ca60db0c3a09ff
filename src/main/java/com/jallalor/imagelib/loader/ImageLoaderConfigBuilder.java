package com.jallalor.imagelib.loader;

import android.content.Context;

import com.jallalor.imagelib.cache.disk.impl.BitmapCache;
import com.jallalor.imagelib.loader.cache.LruMemoryCache;
import com.jallalor.imagelib.loader.config.ImageLoaderDefaults;
import com.jallalor.util.DiskCacheDir;

import java.io.File;

/**
 * Builds the ImageLoaderConfig. Unset, the threads run at normal priority, there is no disk
 * cache, the memory cache keeps its own size and logging stays off.
 */
public class ImageLoaderConfigBuilder {

    private final Context context;
    private int threadPriority = Thread.NORM_PRIORITY;
    private BitmapCache diskCache;
    private boolean diskCacheEnabled;
    private File cacheDirectory;
    private int memoryCacheSize;
    private LruMemoryCache memoryCache;
    private ImageLoaderDefaults queueMode = ImageLoaderDefaults.DEFAULT;
    private boolean loggingEnabled;
    private DisplayOptions defaultDisplayOptions;

    public ImageLoaderConfigBuilder(Context context) {
        this.context = context;
    }

    /** Download threads run below the UI thread's priority. */
    public ImageLoaderConfigBuilder lowThreadPriority() {
        this.threadPriority = Thread.MIN_PRIORITY;
        return this;
    }

    public ImageLoaderConfigBuilder diskCache(BitmapCache diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    public ImageLoaderConfigBuilder enableDiskCache() {
        this.diskCacheEnabled = true;
        return this;
    }

    /** The disk cache lives in <external storage>/app/group. */
    public ImageLoaderConfigBuilder cacheDirectory(String app, String group) {
        this.cacheDirectory = DiskCacheDir.getExternalCacheDir(app, group);
        return this;
    }

    /** In bytes of decoded bitmaps. */
    public ImageLoaderConfigBuilder memoryCacheSize(int size) {
        this.memoryCacheSize = size;
        return this;
    }

    public ImageLoaderConfigBuilder memoryCache(LruMemoryCache memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }

    public ImageLoaderConfigBuilder queueMode(ImageLoaderDefaults queueMode) {
        this.queueMode = queueMode;
        return this;
    }

    public ImageLoaderConfigBuilder enableLogging() {
        this.loggingEnabled = true;
        return this;
    }

    public ImageLoaderConfigBuilder defaultDisplayOptions(DisplayOptions options) {
        this.defaultDisplayOptions = options;
        return this;
    }

    /**
     * The disk cache is kept only when enabled; without cacheDirectory it uses the app's own
     * cache directory.
     */
    public ImageLoaderConfig build() {
        if (memoryCache == null) {
            memoryCache = new LruMemoryCache();
        }
        if (memoryCacheSize > 0) {
            memoryCache.resize(memoryCacheSize);
        }
        BitmapCache disk = null;
        if (diskCacheEnabled) {
            disk = diskCache != null ? diskCache : new BitmapCache();
            disk.setDirectory(cacheDirectory != null ? cacheDirectory : context.getCacheDir());
        }
        DisplayOptions options = defaultDisplayOptions != null ? defaultDisplayOptions
                : new DisplayOptionsBuilder().build();
        return new ImageLoaderConfig(threadPriority, disk, memoryCache, queueMode, loggingEnabled,
                options);
    }
}
