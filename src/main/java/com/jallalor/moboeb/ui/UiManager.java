/*
 * Lazily created singleton that holds the UI callbacks and configures the shared image loader.
 * init must run first: it copies the listener and handler out of a UiConfigBuilder and initializes
 * ImageLoader. After that, dispatchEvent, dispatchEventWithData and handleAction forward to those
 * callbacks, and each does nothing if its callback was left null. shutdown is static and tears
 * down the activity stack, the image loader and the Volley wrapper without touching the
 * singleton's fields.
 */
package com.jallalor.moboeb.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.impl.MoboebVolley;
import com.jallalor.imagelib.cache.disk.impl.BitmapCache;
import com.jallalor.imagelib.loader.DisplayOptions;
import com.jallalor.imagelib.loader.DisplayOptionsBuilder;
import com.jallalor.imagelib.loader.ImageLoader;
import com.jallalor.imagelib.loader.ImageLoaderConfig;
import com.jallalor.imagelib.loader.ImageLoaderConfigBuilder;
import com.jallalor.imagelib.loader.config.ImageLoaderDefaults;
import com.jallalor.imagelib.loader.cache.LruMemoryCache;
import com.jallalor.imagelib.loader.display.ImageDisplayer;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.ui.common.ActivityStack;

import java.util.HashMap;

public class UiManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile UiManager instance = null;

    /**
     * UI上下文
     */
    private Context context = null;

    private EventListener eventListener;
    private ActionHandler actionHandler;

    private UiManager() {
    }

    public static UiManager getInstance() {
        if (instance == null) {
            synchronized (UiManager.class) {
                if (instance == null) {
                    instance = new UiManager();
                }
            }
        }
        return instance;
    }

    public static void shutdown() {
        // Every tracked activity is told to finish, newest first, before image loading and network
        // requests are stopped.
        ActivityStack.getInstance().finishAll();
        ImageLoader.getInstance().stop();
        MoboebVolley.getInstance(AppSession.getInstance().context)
                .stopVolley();
    }

    public final void dispatchEvent(int eventId) {
        if (eventListener != null) {
            eventListener.onEvent(eventId, null);
        }
    }

    public final void dispatchEventWithData(int eventId, Object data) {
        if (eventListener != null) {
            eventListener.onEvent(eventId, data);
        }
    }

    public final void handleAction(Activity context,
                                   HashMap<String, String> params) {
        if (actionHandler != null) {
            actionHandler.handleAction(context, params);
        }
    }

    public final synchronized void init(Context context,
                                        UiConfigBuilder uiConfigBuilder) {
        // A null uiConfigBuilder throws NullPointerException on the next statement, after the
        // context is already stored; calling init again replaces both callbacks and calls
        // ImageLoader.init once more.
        this.context = context;
        this.eventListener = uiConfigBuilder.eventListener;
        this.actionHandler = uiConfigBuilder.actionHandler;

        Context context2 = this.context;
        // All three placeholder states (loading, empty, failed) show the same drawable centered
        // without upscaling, while a loaded image is center-cropped; RGB_565 uses two bytes per
        // pixel instead of the four of ARGB_8888.
        DisplayOptions displayOptions = new DisplayOptionsBuilder()
                .loadingImage(R.drawable.mobo_noimg).emptyImage(R.drawable.mobo_noimg)
                .failImage(R.drawable.mobo_noimg)
                .emptyScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .loadingScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .failScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .imageScaleType(ImageView.ScaleType.CENTER_CROP).cacheInMemory().cacheOnDisk().resetBeforeLoading()
                .displayer(new ImageDisplayer()).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The memory cache budget is one eighth of maxMemory, e.g. 268435456 / 8 = 33554432 for a
        // 256 MiB heap limit; the int cast keeps the value exact while maxMemory stays under 16
        // GiB.
        ImageLoaderConfig imageLoaderConfig = new ImageLoaderConfigBuilder(
                context2)
                .lowThreadPriority()
                .diskCache(new BitmapCache()).enableDiskCache().cacheDirectory("bratavex", "image")
                .memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8))
                .memoryCache(new LruMemoryCache())
                .queueMode(ImageLoaderDefaults.DEFAULT).enableLogging()
                .defaultDisplayOptions(displayOptions).build();
        // None of the options above apply until they reach the shared loader here, the same loader
        // EFragmentActivity.onResume resumes.
        ImageLoader.getInstance().init(imageLoaderConfig);
    }
}
