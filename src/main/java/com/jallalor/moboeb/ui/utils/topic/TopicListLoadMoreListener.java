/*
 * Works from TopicListActivity's shared topicList: page and total decide whether another request
 * is made, and the timestamp from the last result is sent along with it.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/*
 * 滚动到底部时加载下一页。
 * */
final class TopicListLoadMoreListener implements OnScrollListener {

    final TopicListActivity activity;

    TopicListLoadMoreListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView arg0, int arg1) {
        if (arg1 == OnScrollListener.SCROLL_STATE_IDLE) {
            // Checked only when scrolling comes to rest with the last row visible. For example,
            // page 2 of total 5 asks for page 3 with the stored timestamp.
            if (activity.listView.getLastVisiblePosition() == (activity.listView.getCount() - 1)) {

                if (activity.topicList.page < activity.topicList.total) {
                    activity.topicLoader
                            .loadTopics(activity.context, activity.topicList.page + 1,
                                    activity.topicList.timestamp, false, false);
                } else {
                    // 已经是最后一页，移除footer
                    activity.listView.removeFooterView(activity.footerView);
                }
            }
        }

    }

    @Override
    public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

}
