/*
 * Page listener for the image viewer that reacts only to page selection. It starts a
 * PageIndexThread, which stores the new position and asks the viewer's handler to redraw the index
 * text.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.support.v4.view.ViewPager;

final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    
    final ImageViewer viewer;

    ImagePageChangeListener(ImageViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        new PageIndexThread(this, position).start();
    }
}
