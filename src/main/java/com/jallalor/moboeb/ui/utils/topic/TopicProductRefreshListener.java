/*
 * Reloads the current topicId from the start when the wall is pulled down, passing true as the
 * flag that the first load and the error-view reload leave false.
 */
package com.jallalor.moboeb.ui.utils.topic;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class TopicProductRefreshListener implements OnRefreshListener {

    final TopicProductActivity activity;

    TopicProductRefreshListener(TopicProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.productLoader.refreshProducts(activity.topicId, true);
    }
}
