/*
 * Keeps the express pager's surroundings in step with its position. Once scrolling settles it
 * tells the activity whether swiping may be enabled, and on each page selection it highlights the
 * matching dot in the indicator row.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.jallalor.moboeb.ui.R;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final OrderExpressActivity activity;
	
	BannerPageChangeListener(OrderExpressActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onPageScrollStateChanged(int state) {
        // 滑动停止后通知当前是否位于第一页
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int position = activity.viewPager.getCurrentItem();
            activity.setSwipeEnabled(position == 0);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // 更新圆点指示器背景
        int lengths = activity.expressResult.data.size();
        // With one entry or none the dots are left alone; otherwise child i of the indicator
        // layout must be an ImageView for each i below the data size, e.g. 3 entries and position
        // 1 marks only the second dot.
        if (lengths > 1) {
            for (int i = 0; i < lengths; i++) {
                ImageView imageView = (ImageView)activity.indicatorLayout.getChildAt(i);

                if (i == position) {
                    imageView.setBackgroundResource(R.drawable.mobo_banner_point_sel);
                } else {
                    imageView.setBackgroundResource(R.drawable.mobo_banner_point_bg);
                }
            }
        }
    }
}
