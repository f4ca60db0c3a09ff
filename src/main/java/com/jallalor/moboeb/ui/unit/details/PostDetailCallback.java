/*
 * Handles the load results for the post detail itself. Every outcome first makes the state view
 * invisible. An error or an empty result also clears isRefreshing and ends a running pull refresh.
 * A success loads the post URL into the web view, shows the content, updates the comment count and
 * starts loading comment page 1.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.text.TextUtils;
import android.view.View;

import com.jallalor.moboeb.bean.PostDetailBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class PostDetailCallback implements LoadListener {
    final RtextPostDetailActivity activity;

    PostDetailCallback(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadError(Object paramObject) {
        // A returned bean with status 1020 shows the unavailable state instead of the generic
        // error.
        this.activity.stateView.setVisibility(View.INVISIBLE);
        this.activity.isRefreshing = false;
        if (paramObject != null) {
            if (((PostDetailBean) paramObject).status == 1020)
                this.activity.stateView.showUnavailable();
        }
        // During a pull refresh, only the refresh is ended. Otherwise the error state is shown,
        // unless status 1020 has already chosen the unavailable state.
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
        else if (paramObject == null || ((PostDetailBean) paramObject).status != 1020)
            this.activity.stateView.showError();
        // The response error is reported in every case, including a null object.
        ResponseErrorHandler.showResponseError(this.activity.getApplicationContext(), paramObject);
    }

    @Override
    public final void onEmpty() {
        this.activity.stateView.setVisibility(View.INVISIBLE);
        this.activity.isRefreshing = false;
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
    }

    @Override
    public final void onLoadStart() {

    }

    @Override
    public final void onLoaded(Object arg) {
        this.activity.stateView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(this.activity.postDetail.data.url)) {
            this.activity.webView.loadUrl(this.activity.postDetail.data.url);
        }
        this.activity.showPostContent();
        this.activity.updateCommentCount();
        // Comments start at page 1; ScrollStateListener requests the later pages.
        this.activity.loadComments(1);
    }
}
