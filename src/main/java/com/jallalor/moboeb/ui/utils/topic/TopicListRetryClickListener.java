/*
 * Retries the first page when the message view's error state is tapped, switching it back to
 * loading before the request. Both flags are false, unlike on the first load and on
 * pull-to-refresh.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;
import android.view.View.OnClickListener;

final class TopicListRetryClickListener implements OnClickListener {

    final TopicListActivity activity;

    TopicListRetryClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.msgView.showLoading();
        activity.topicLoader.loadTopics(activity.context, 1, 0, false,
                false);
    }
}
