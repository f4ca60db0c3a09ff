/*
 * Keeps the banner's indicator dots and the header handler's message 0 in step with the pager, and
 * acts only when a scroll reports a new state.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.jallalor.moboeb.ui.R;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final GoodDetailHeaderView header;

    BannerPageChangeListener(GoodDetailHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
        // The parameter holds the scroll state, not a page. Only state 2 is handled, and it copies
        // the pager's current item into the header's shared currentIndex.
        if (position == 2) {
            this.header.currentIndex = this.header.viewPager.getCurrentItem();
            this.header.handler.removeMessages(0);
            this.header.handler.sendEmptyMessageDelayed(0, 3500L);
            // With one page or none there are no dots to update; otherwise only the dot at
            // currentIndex gets the selected drawable.
            if (this.header.adapter.getCount() > 1) {
                for (position = 0; position < this.header.indicatorLayout.getChildCount(); position++) {
                    ImageView indicator = (ImageView) this.header.indicatorLayout.getChildAt(position);
                    if (this.header.currentIndex == position)
                        indicator.setImageResource(R.drawable.mobo_banner_point_sel);
                    else
                        indicator.setImageResource(R.drawable.mobo_banner_point_bg);
                }
            }

            // This repost replaces the 3500 ms one above, so the next message 0 is due 2500 ms
            // after the state change.
            this.header.handler.removeMessages(0);
            this.header.handler.sendEmptyMessageDelayed(0, 2500L);
        }
    }
}
