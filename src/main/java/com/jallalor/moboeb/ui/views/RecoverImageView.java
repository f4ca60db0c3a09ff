package com.jallalor.moboeb.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jallalor.imagelib.loader.ImageLoader;

/**
 * ImageView whose image can be dropped while it is off screen (clearImage) and shown again later
 * (recover) from the URL or resource it was last given.
 */
public class RecoverImageView extends ImageView {

    private String imageUrl;
    private int imageResId;

    public RecoverImageView(Context context) {
        super(context);
    }

    public RecoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImageUrl(String url) {
        // The loader may show a placeholder resource first, so the URL is remembered after it.
        ImageLoader.getInstance().displayImage(url, this);
        imageUrl = url;
        imageResId = 0;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        imageResId = resId;
        imageUrl = null;
    }

    /**
     * Lets go of the bitmap; the URL or resource is kept for recover.
     */
    public final void clearImage() {
        setImageDrawable(null);
    }

    public final void recover() {
        if (imageUrl != null) {
            setImageUrl(imageUrl);
        } else if (imageResId != 0) {
            setImageResource(imageResId);
        }
    }
}
