/*
 * Maps the reply to a product-rating page request onto ProductCommentPresenter states, using the
 * page number and loadMore flag the request was made with. A first page whose list is empty counts
 * as the no-comments state. Failure beans go to handleResult rather than to a separate dispatcher.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.ProductCommentInfo;
import com.jallalor.moboeb.util.ResponseListener;

final class ProductCommentCallback extends ResponseListener {
    final ProductCommentPresenter presenter;
    final int page;
    final boolean loadMore;
    ProductCommentCallback(ProductCommentPresenter commentPresenter, int pageNumber, boolean more) {
        presenter = commentPresenter;
        page = pageNumber;
        loadMore = more;
    }
    @Override
    public final void onError(VolleyError error) {
        // State 8 is onErrorRetry for load-more. State 5 clears the comments and calls
        // onRefreshing for page 1. State 7 calls onError for later pages.
        if (loadMore)
            presenter.notifyState(8);
        else if (page == 1)
            presenter.notifyState(5);
        else
            presenter.notifyState(7);
    }
    @Override
    public final void onResponse(Object response) {
        ProductCommentInfo commentInfo = (ProductCommentInfo)response;
        super.onResponse(commentInfo);
        // A null reply falls to the same mapping as onError.
        if (commentInfo != null) {
            if (commentInfo.status == 1000) {
                if (page == 1) {
                    // A successful first page with no data or an empty list becomes state 9
                    // (onRefreshEmpty) instead of state 4.
                    if (commentInfo.data != null && (commentInfo.data).list.size() > 0)
                        presenter.handleResult(4, commentInfo);
                    else
                        presenter.notifyState(9);
                } else
                    presenter.handleResult(6, commentInfo);
            } else
            if (commentInfo.status == 1020) {
                // Status 1020 gives state 9 on page 1 and state 10 (onUnauthorized) later. Other
                // statuses reuse the onError mapping but pass the bean, which states 5, 7 and 8 do
                // not read.
                if (page == 1)
                    presenter.notifyState(9);
                else
                    presenter.notifyState(10);
            } else if (loadMore)
                presenter.handleResult(8, commentInfo);
            else if (page == 1)
                presenter.handleResult(5, commentInfo);
            else
                presenter.handleResult(7, commentInfo);
        } else if (loadMore)
            presenter.notifyState(8);
        else if (page == 1)
            presenter.notifyState(5);
        else
            presenter.notifyState(7);
    }
    @Override
    public final void onCache(Object response) {
    }
}
