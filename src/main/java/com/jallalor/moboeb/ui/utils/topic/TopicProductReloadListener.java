/*
 * Reloads the current topicId when the message view's error state is tapped, with the same false
 * flag as the first load in onCreate.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;
import android.view.View.OnClickListener;

final class TopicProductReloadListener implements OnClickListener {

    final TopicProductActivity activity;

    TopicProductReloadListener(TopicProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.productLoader.refreshProducts(activity.topicId, false);
    }
}
