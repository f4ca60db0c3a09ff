/*
 * Requests the next page of topic products when the wall comes to rest at its very bottom. It
 * pauses the shared ImageLoader while the user drags or flings, so images load only once scrolling
 * stops.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.jallalor.imagelib.loader.ImageLoader;

final class TopicProductScrollListener implements OnScrollListener {

    final TopicProductActivity activity;

    TopicProductScrollListener(TopicProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView arg0, int arg1) {
        if (arg1 == OnScrollListener.SCROLL_STATE_IDLE) {
            // Bottom test: the first child's measured height must equal the scroll offset plus the
            // visible height. For example, 3000 of content in a 1200-pixel view at scrollY 1800
            // passes, while one pixel short skips the load.
            if (activity.scrollView.getChildAt(0).getMeasuredHeight() == activity.scrollView.getScrollY()
                    + activity.scrollView.getHeight()) {
                if (activity.productLoader.hasMorePages()) {
                    activity.productLoader.loadNextPage(activity.topicId);
                }
            }
        }

        // Runs on every state change after the paging check, so coming to rest both requests a
        // page and resumes image loading.
        switch (arg1) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // 空闲时 恢复加载图片操作
                ImageLoader.getInstance().resume();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 手指拖动时 停止加载图片操作
                ImageLoader.getInstance().pause();
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                // 手松开后惯性滑动时 停止加载图片操作
                ImageLoader.getInstance().pause();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

}
