/*
 * Restarts TopicListActivity's list from page 1 with timestamp 0 when the user pulls down; it is
 * the only caller here that passes true as the fourth flag.
 */
package com.jallalor.moboeb.ui.utils.topic;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class TopicListRefreshListener implements OnRefreshListener {

    final TopicListActivity activity;

    TopicListRefreshListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.topicLoader
                .loadTopics(activity.context, 1, 0, true, false);
    }

}
