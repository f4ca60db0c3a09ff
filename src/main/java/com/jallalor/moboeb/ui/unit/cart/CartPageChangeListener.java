/*
 * Keeps CartFragment.firstPageActive in step with the ViewPager scroll state; scroll offsets and
 * page selection are not tracked.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.support.v4.view.ViewPager;

final class CartPageChangeListener
implements ViewPager.OnPageChangeListener {
    final CartFragment fragment;

    CartPageChangeListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
        // State 0 is SCROLL_STATE_IDLE, so the flag is true only while no drag or settle is under
        // way.
        if (n == 0) {
            this.fragment.firstPageActive = true;
        } else {
            this.fragment.firstPageActive = false;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int n) {
    }
}
