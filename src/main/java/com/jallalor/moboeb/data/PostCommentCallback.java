/*
 * Maps the reply to a post-comment page request onto PostCommentPresenter states, using the page
 * number and loadMore flag captured when the request was made. Both onError and onResponse clear
 * presenter.loading at the end, so loadComments accepts the next request.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.PostCommentInfo;
import com.jallalor.moboeb.util.ResponseListener;

final class PostCommentCallback extends ResponseListener {
    final PostCommentPresenter presenter;
    final int page;
    final boolean loadMore;
    PostCommentCallback(PostCommentPresenter commentPresenter, int pageNumber, boolean more) {
        presenter = commentPresenter;
        page = pageNumber;
        loadMore = more;
    }
    @Override
    public final void onError(VolleyError error) {
        // A failed load-more gives state 8 (onErrorRetry); otherwise page 1 gives event 5
        // (onRefreshing) and later pages give event 7 (onError).
        if (loadMore)
            presenter.notifyState(8);
        else if (page == 1)
            presenter.dispatchEvent(5, null);
        else
            presenter.dispatchEvent(7, null);
        presenter.loading = false;
    }
    @Override
    public final void onResponse(Object response) {
        PostCommentInfo commentInfo = (PostCommentInfo)response;
        super.onResponse(commentInfo);
        if (commentInfo != null && commentInfo.status == 1000) {
            if (page == 1)
                presenter.handleResult(4, commentInfo);
            else
                presenter.handleResult(6, commentInfo);
        } else
        if (commentInfo != null && commentInfo.status == 1020) {
            // Status 1020 gives state 9 (clear list, onRefreshEmpty) on page 1 and state 10
            // (onUnauthorized) on later pages. Any other failure ignores loadMore and picks event
            // 5 or 7 by page alone.
            if (page == 1)
                presenter.notifyState(9);
            else
                presenter.notifyState(10);
        } else if (page == 1)
            presenter.dispatchEvent(5, commentInfo);
        else
            presenter.dispatchEvent(7, commentInfo);
        presenter.loading = false;
    }
    @Override
    public final void onCache(Object response) {
    }
}
