/*
 * Pager adapter for the image viewer. Each page is a new full-size ImageView whose picture is
 * loaded from the viewer's URL at that position, with this adapter as both the click listener and
 * the load listener. It reads and writes the viewer's fields directly and reports back through the
 * viewer's handler.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallalor.imagelib.loader.ImageLoadListener;
import com.jallalor.imagelib.loader.ImageLoader;

/**
 * 每页一张图片; 点击切换底栏, 加载失败时关闭浏览 (消息 1)。
 */
final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener, ImageLoadListener {
    final ImageViewer viewer;

    ImagePagerAdapter(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public int getCount() {
        // Requires viewer.urls to be set; the viewer leaves it null when no URLs were passed.
        return viewer.urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(viewer);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(this);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().displayImage(viewer.urls[position], imageView, null, this);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        viewer.barVisible = !viewer.barVisible;
        // The flag is flipped before message 6 is sent, so the handler sees the new value.
        viewer.handler.sendEmptyMessage(6);
    }

    @Override
    public void onLoadComplete(String url, ImageView view, Bitmap bitmap) {
        // Hides the shared progress view as soon as any page's image finishes, not only the
        // current page's.
        viewer.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(String url, ImageView view) {
        viewer.handler.sendEmptyMessage(1);
    }
}
