package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jallalor.imagelib.loader.DisplayOptions;
import com.jallalor.imagelib.loader.DisplayOptionsBuilder;
import com.jallalor.imagelib.loader.ImageLoader;

/**
 * ImageView that shows an image URL through the image loader, with the loader's default
 * placeholder unless another is given.
 */
public class MNetImageView extends ImageView {

    public MNetImageView(Context context) {
        super(context);
    }

    public MNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImageUrl(String url) {
        ImageLoader.getInstance().displayImage(url, this);
    }

    /**
     * placeholderRes shows while loading and when the URL is empty or fails.
     */
    public final void setImageUrl(String url, int placeholderRes) {
        DisplayOptions options = new DisplayOptionsBuilder().loadingImage(placeholderRes)
                .emptyImage(placeholderRes).failImage(placeholderRes).cacheInMemory().cacheOnDisk()
                .build();
        ImageLoader.getInstance().displayImage(url, this, options);
    }
}
