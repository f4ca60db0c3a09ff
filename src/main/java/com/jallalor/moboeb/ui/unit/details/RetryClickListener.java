/*
 * Retry button handler: it shows the loading state, then requests the post detail again.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final RtextPostDetailActivity activity;

    RetryClickListener(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.stateView.showLoading();
        this.activity.loadPostDetail();
    }
}
