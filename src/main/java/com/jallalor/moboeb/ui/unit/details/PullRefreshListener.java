/*
 * On a pull-to-refresh gesture, marks the activity as refreshing and reloads the post detail.
 * PostDetailCallback and LoadCallback clear the flag again.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {
    final RtextPostDetailActivity activity;

    PullRefreshListener(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.isRefreshing = true;
        this.activity.loadPostDetail();
    }
}
