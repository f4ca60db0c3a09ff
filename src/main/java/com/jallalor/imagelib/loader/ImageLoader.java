package com.jallalor.imagelib.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.jallalor.imagelib.cache.disk.impl.BitmapCache;
import com.jallalor.imagelib.loader.model.ImageSize;
import com.jallalor.imagelib.loader.model.ScaleType;
import com.jallalor.util.BitmapSizing;
import com.jallalor.util.IoUtils;
import com.jallalor.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from URLs into ImageViews: memory cache, then the disk cache, then the network, on
 * a few background threads; the bitmap is shown on the main thread. init must be called first
 * (UiManager.init does).
 */
public class ImageLoader {

    public static final String TAG = "ImageLoader";

    private static final int CONNECT_TIMEOUT = 5 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;

    private static volatile ImageLoader instance = null;

    private volatile ImageLoaderConfig config;
    private Handler handler;
    private ExecutorService executor;

    /** The URL each view waits for; the result of an older URL is dropped. */
    private final Map<ImageView, String> pendingUrls = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());

    private final Object pauseLock = new Object();
    private boolean paused = false;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * A second call replaces the config and with it the memory cache; the threads stay.
     */
    public synchronized void init(ImageLoaderConfig config) {
        this.config = config;
        this.handler = new Handler(Looper.getMainLooper());
        Logger.enabled = config.loggingEnabled;
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, null, null);
    }

    public void displayImage(String url, ImageView view, DisplayOptions options) {
        displayImage(url, view, options, null);
    }

    /**
     * Main thread only. Null options take the config's default ones; listener may be null. A
     * view bound again before its image arrived shows only the newer one.
     */
    public void displayImage(String url, ImageView view, DisplayOptions options,
                             ImageLoadListener listener) {
        ImageLoaderConfig config = this.config;
        if (config == null) {
            throw new IllegalStateException("ImageLoader.init was not called");
        }
        if (options == null) {
            options = config.defaultDisplayOptions;
        }
        if (url == null || url.length() == 0) {
            pendingUrls.remove(view);
            showPlaceholder(view, options.emptyImage, options.emptyScaleType, true);
            if (listener != null) {
                listener.onLoadFailed(url, view);
            }
            return;
        }

        ImageSize targetSize = getTargetSize(view);
        String memoryKey = url + "_" + targetSize.getWidth() + "x" + targetSize.getHeight();
        Bitmap bitmap = config.memoryCache.get(memoryKey);
        if (bitmap != null && !bitmap.isRecycled()) {
            pendingUrls.remove(view);
            showBitmap(view, bitmap, options);
            if (listener != null) {
                listener.onLoadComplete(url, view, bitmap);
            }
            return;
        }

        pendingUrls.put(view, url);
        showPlaceholder(view, options.loadingImage, options.loadingScaleType,
                options.resetBeforeLoading);
        ImageView.ScaleType shownAs = options.imageScaleType != null ? options.imageScaleType
                : view.getScaleType();
        submit(new LoadImageTask(this, url, view, targetSize, toScaleType(shownAs), memoryKey,
                options, listener));
    }

    /**
     * Queued loads wait until resume; what is shown from memory still shows.
     */
    public void pause() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /**
     * Drops the queue and interrupts running loads. The config stays, so a later displayImage
     * starts new threads; a pause is released.
     */
    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        pendingUrls.clear();
        resume();
    }

    void waitIfPaused() throws InterruptedException {
        synchronized (pauseLock) {
            while (paused) {
                pauseLock.wait();
            }
        }
    }

    boolean isWanted(LoadImageTask task) {
        return task.getKey().equals(pendingUrls.get(task.view));
    }

    /**
     * Worker thread: keeps the bitmap in memory if the options say so, then shows it, or the fail
     * image, on the main thread if the view still wants this URL.
     */
    void deliver(final LoadImageTask task, final Bitmap bitmap) {
        if (bitmap != null && task.options.cacheInMemory) {
            config.memoryCache.put(task.memoryKey, bitmap);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isWanted(task)) {
                    return;
                }
                pendingUrls.remove(task.view);
                if (bitmap != null) {
                    showBitmap(task.view, bitmap, task.options);
                    if (task.listener != null) {
                        task.listener.onLoadComplete(task.url, task.view, bitmap);
                    }
                } else {
                    showPlaceholder(task.view, task.options.failImage, task.options.failScaleType,
                            false);
                    if (task.listener != null) {
                        task.listener.onLoadFailed(task.url, task.view);
                    }
                }
            }
        });
    }

    /**
     * Worker thread: the image's bytes from the disk cache (when on and allowed), else from the
     * network, then kept on disk.
     */
    byte[] readImage(String url, boolean cacheOnDisk) throws IOException {
        BitmapCache diskCache = cacheOnDisk ? config.diskCache : null;
        if (diskCache != null) {
            byte[] data = diskCache.get(url);
            if (data != null) {
                Logger.debug("Load image from disk cache [%s]", url);
                return data;
            }
        }
        Logger.debug("Load image from network [%s]", url);
        HttpURLConnection conn = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        InputStream in = null;
        try {
            in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.copyStream(in, out);
            byte[] data = out.toByteArray();
            if (diskCache != null) {
                diskCache.put(url, data);
            }
            return data;
        } finally {
            IoUtils.closeQuietly(in);
            conn.disconnect();
        }
    }

    /**
     * The URL actually fetched; the cache keys keep the app's own URL.
     */
    private String resolveUrl(String url) {
        return com.jallalor.moboeb.util.ServerBase.resolve(url);
    }

    private synchronized void submit(LoadImageTask task) {
        if (executor == null) {
            final int priority = config.threadPriority;
            executor = Executors.newFixedThreadPool(config.queueMode.threadPoolSize,
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, TAG);
                            thread.setPriority(priority);
                            // never keeps the process alive
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
        }
        executor.execute(task);
    }

    /**
     * BitmapSizing reads the layout params, so a view that has none yet is sized as the screen.
     */
    private static ImageSize getTargetSize(ImageView view) {
        if (view.getLayoutParams() != null) {
            return BitmapSizing.getTargetSize(view, 0, 0);
        }
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }

    private static int toScaleType(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return ScaleType.FIT_INSIDE;
            default:
                return ScaleType.CROP;
        }
    }

    private static void showBitmap(ImageView view, Bitmap bitmap, DisplayOptions options) {
        if (options.imageScaleType != null) {
            view.setScaleType(options.imageScaleType);
        }
        options.displayer.display(bitmap, view);
    }

    /**
     * Placeholder 0 is none: the view is then cleared only when clear is set.
     */
    private static void showPlaceholder(ImageView view, int resId, ImageView.ScaleType scaleType,
                                        boolean clear) {
        if (resId != 0) {
            if (scaleType != null) {
                view.setScaleType(scaleType);
            }
            view.setImageResource(resId);
        } else if (clear) {
            view.setImageDrawable(null);
        }
    }
}
