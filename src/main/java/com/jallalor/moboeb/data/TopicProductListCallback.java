/*
 * Maps the reply to a topic product page request onto numeric action codes on a
 * TopicProductsHelper, then calls TopicProductsHelper.onRequestFinished. Replies that carry a bean
 * go through handleAction with it. Network errors and null replies use dispatchAction with the
 * code alone.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.TopicProductListBean;
import com.jallalor.moboeb.util.ResponseListener;

final class TopicProductListCallback extends ResponseListener {
    final int pageType;
    private final TopicProductsHelper presenter;
    final boolean refresh;

    TopicProductListCallback(TopicProductsHelper presenter, int pageType, boolean refresh) {
        this.presenter = presenter;
        this.pageType = pageType;
        this.refresh = refresh;
    }

    @Override
    public final void onCache(Object response) {
    }

    @Override
    public final void onError(VolleyError error) {
        // If the helper's activity is finishing, the reply is dropped and onRequestFinished is not
        // called.
        if (!this.presenter.activity.isFinishing()) {
            if (this.refresh) {
                this.presenter.dispatchAction(8);
            } else if (1 == this.pageType) {
                this.presenter.dispatchAction(5);
            } else {
                this.presenter.dispatchAction(7);
            }
            TopicProductsHelper.onRequestFinished(this.presenter);
        }
    }

    @Override
    public final void onResponse(Object response) {
        TopicProductListBean bean = (TopicProductListBean) response;
        super.onResponse(bean);
        if (!this.presenter.activity.isFinishing()) {
            if (bean != null) {
                if (bean.status == 1000) {
                    // Unlike the favourites callback, a page type 1 reply with status 1000 gives 4
                    // even when it holds no items.
                    if (this.pageType == 1) {
                        this.presenter.handleAction(4, bean);
                    } else {
                        this.presenter.handleAction(6, bean);
                    }
                } else if (bean.status == 1020) {
                    if (1 == this.pageType) {
                        this.presenter.dispatchAction(9);
                    } else {
                        this.presenter.dispatchAction(10);
                    }
                } else if (this.refresh) {
                    // A refresh takes priority over the page type for failures: a failed refresh
                    // of page type 1 gives 8, not 5.
                    this.presenter.handleAction(8, bean);
                } else if (1 == this.pageType) {
                    this.presenter.handleAction(5, bean);
                } else {
                    this.presenter.handleAction(7, bean);
                }
            } else if (this.refresh) {
                this.presenter.dispatchAction(8);
            } else if (1 == this.pageType) {
                this.presenter.dispatchAction(5);
            } else {
                this.presenter.dispatchAction(7);
            }
            // Runs after every outcome while the activity is not finishing, whether the request
            // succeeded or failed.
            TopicProductsHelper.onRequestFinished(this.presenter);
        }
    }
}
