/*
 * Receives comment-list loading events for the post detail activity and keeps its pull-to-refresh
 * view, footers, comment count and list in step with them. Every event except onEmptyPage and
 * onLoginRequired first ends a running pull refresh. The page, empty-refresh and onRefreshing
 * events also clear the activity's isRefreshing flag, which PullRefreshListener sets. onEmptyPage
 * and onLoginRequired do nothing.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class LoadCallback implements FavorListListener {
    final RtextPostDetailActivity activity;

    LoadCallback(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmptyPage() {

    }

    @Override
    public final void onRefreshing(Object paramObject) {
        // This event carries a failure: the flag is cleared and the response error is shown to the
        // user.
        this.activity.isRefreshing = false;
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
        ResponseErrorHandler.showResponseError(this.activity.getApplicationContext(), paramObject);
    }

    @Override
    public final void onPageLoaded() {
        this.activity.isRefreshing = false;
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
        // The total from the loaded comment bean becomes the displayed comment count before the
        // list is redrawn.
        this.activity.commentCount = this.activity.commentListBean.data.total;
        this.activity.updateCommentCount();
        this.activity.refreshCommentList();
    }

    @Override
    public final void onErrorRetry(Object paramObject) {
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
        // Shows the retry footer and hides the loading one so the failed page can be requested
        // again. isRefreshing is left unchanged here.
        this.activity.retryFooterView.setVisibility(View.VISIBLE);
        this.activity.loadingFooterView.setVisibility(View.INVISIBLE);
        ResponseErrorHandler.showResponseError(this.activity.getApplicationContext(), paramObject);
    }

    @Override
    public final void onRefreshEmpty() {
        this.activity.isRefreshing = false;
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
        this.activity.refreshCommentList();
    }

    @Override
    public final void onError(Object paramObject) {
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
    }

    @Override
    public final void onUnauthorized() {
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
        // If the list has any footer at all, footerView in particular is removed.
        if (this.activity.commentListView.getFooterViewsCount() > 0)
            this.activity.commentListView.removeFooterView(this.activity.footerView);
    }

    @Override
    public final void onMoreLoaded() {
        if (this.activity.pullRefreshView.isRefreshing())
            this.activity.pullRefreshView.onRefreshComplete();
        this.activity.refreshCommentList();
    }

    @Override
    public final void onLoginRequired() {

    }
}
