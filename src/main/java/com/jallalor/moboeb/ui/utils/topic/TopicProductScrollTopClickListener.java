/*
 * Scrolls TopicProductActivity's wall back to its top with a smooth animation when scrollTopButton
 * is tapped; TopicProductWallScrollListener decides when that button shows.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;
import android.view.View.OnClickListener;

final class TopicProductScrollTopClickListener implements OnClickListener {

    final TopicProductActivity activity;

    TopicProductScrollTopClickListener(TopicProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.scrollView.smoothScrollTo(0, 0);
    }

}
