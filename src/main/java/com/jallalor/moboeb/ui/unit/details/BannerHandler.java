/*
 * Drives auto-scrolling of the header banner. Each message 0 advances the ViewPager one page,
 * highlights the matching indicator dot and schedules the next message 0 after 3500 ms, forming a
 * self-repeating loop.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jallalor.moboeb.ui.R;

final class BannerHandler extends Handler {
    
    final GoodDetailHeaderView banner;

    BannerHandler(GoodDetailHeaderView banner) {
        this.banner = banner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // Drops any pending tick, so at most one stays queued.
            banner.handler.removeMessages(0);
            // With no adapter or only one page the loop stops here, because nothing is
            // rescheduled.
            if (banner.adapter == null || banner.adapter.getCount() <= 1) {
                return;
            }
            // advance to the next page, wrapping around at the end
            banner.currentIndex = ++banner.currentIndex % banner.adapter.getCount();
            // For example, with 3 pages and currentIndex 2 the line above yields 3 % 3 = 0, so the
            // pager animates back to the first page.
            banner.viewPager.setCurrentItem(banner.currentIndex, true);
            if (banner.adapter.getCount() > 1) {
                for (int i = 0; i < banner.indicatorLayout.getChildCount(); i++) {
                    ImageView v = (ImageView) banner.indicatorLayout.getChildAt(i);
                    if (banner.currentIndex == i) {
                        v.setImageResource(R.drawable.mobo_banner_point_sel);
                    } else {
                        v.setImageResource(R.drawable.mobo_banner_point_bg);
                    }
                }
            }
            
            banner.handler.sendEmptyMessageDelayed(0, 3500);
            break;
        default:
            break;
        }
    }
}
