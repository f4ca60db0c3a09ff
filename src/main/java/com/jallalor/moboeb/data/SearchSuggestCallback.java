/*
 * Turns the reply to a search-suggestion request into SearchSuggestPresenter states. State 2
 * delivers the bean to onLoaded, and state 4 calls onUnauthorized for status 1020. State 3 calls
 * onError for network errors, null replies and other statuses.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.SearchMendListBean;
import com.jallalor.moboeb.util.ResponseListener;

final class SearchSuggestCallback extends ResponseListener {

    final SearchSuggestPresenter presenter;

    SearchSuggestCallback(SearchSuggestPresenter suggestPresenter) {
        presenter = suggestPresenter;
    }

    @Override
    public final void onError(VolleyError error) {
        presenter.dispatchResult(3, null);
    }
    @Override
    public final void onResponse(Object response) {
        SearchMendListBean searchMendListBean;
        searchMendListBean = (SearchMendListBean)response;
        super.onResponse(searchMendListBean);
        if (searchMendListBean == null) {
            presenter.dispatchResult(3, null);
            return;
        }
        if (searchMendListBean.status == 1000) {
            presenter.dispatchResult(2, searchMendListBean);
            return;
        }
        if (searchMendListBean.status == 1020) {
            presenter.dispatchResult(4, null);
            return;
        } else {
            // Other statuses pass the bean to onError, while null replies and network errors pass
            // null.
            presenter.dispatchResult(3, searchMendListBean);
            return;
        }
    }
    @Override
    public final void onCache(Object response) {

    }
}
