/*
 * Keeps the left and right arrows of the GoodDetailRcmView pager in line with the selected page.
 * Scroll progress and scroll-state events are ignored.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodDetailRcmView view;

    PageChangeListener(GoodDetailRcmView view) {
        this.view = view;
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt) {

    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public final void onPageSelected(int distance) {
        // Page 0 hides the left arrow and page 2 hides the right one, so index 2 is handled as the
        // final page. Any other index shows both arrows.
        if (distance == 0) {
            view.leftArrow.setVisibility(View.GONE);
            view.rightArrow.setVisibility(View.VISIBLE);
        } else if (distance == 2) {
            view.rightArrow.setVisibility(View.GONE);
            view.leftArrow.setVisibility(View.VISIBLE);
        } else {
            view.rightArrow.setVisibility(View.VISIBLE);
            view.leftArrow.setVisibility(View.VISIBLE);
        }
    }
}
