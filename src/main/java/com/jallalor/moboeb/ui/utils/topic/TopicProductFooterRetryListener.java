package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;
import android.view.View.OnClickListener;

final class TopicProductFooterRetryListener implements OnClickListener {

    final TopicProductActivity activity;

    TopicProductFooterRetryListener(TopicProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Switches the footer from error text to progress, then retries the next page.
        activity.footerErrorTips.setVisibility(View.INVISIBLE);
        activity.footerMoreProgress.setVisibility(View.VISIBLE);
        activity.productLoader.loadNextPage(activity.topicId);
    }
}
