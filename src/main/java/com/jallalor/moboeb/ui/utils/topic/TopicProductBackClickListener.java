/*
 * Finishes TopicProductActivity when its topicProd_back button is tapped; no other state is
 * touched.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;
import android.view.View.OnClickListener;

final class TopicProductBackClickListener implements OnClickListener {

    final TopicProductActivity activity;

    TopicProductBackClickListener(TopicProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
