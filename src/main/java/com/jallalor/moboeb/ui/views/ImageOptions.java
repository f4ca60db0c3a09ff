package com.jallalor.moboeb.ui.views;

import android.widget.ImageView;

import com.jallalor.imagelib.loader.DisplayOptions;
import com.jallalor.imagelib.loader.DisplayOptionsBuilder;
import com.jallalor.moboeb.ui.R;

/**
 * Ways an MCustomImageView shows a user's picture.
 */
public enum ImageOptions {
    /**
     * The default avatar while loading and when there is no picture.
     */
    AVATAR(false),
    /**
     * Like AVATAR, drawn inside a circle.
     */
    CIRCLE(true);

    final boolean circle;
    private DisplayOptions displayOptions;

    ImageOptions(boolean circle) {
        this.circle = circle;
    }

    final DisplayOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayOptionsBuilder().loadingImage(R.drawable.mobo_user_def)
                    .emptyImage(R.drawable.mobo_user_def).failImage(R.drawable.mobo_user_def)
                    .imageScaleType(ImageView.ScaleType.CENTER_CROP).cacheInMemory().cacheOnDisk()
                    .build();
        }
        return displayOptions;
    }
}
