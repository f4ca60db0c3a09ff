/*
 * Retries the next page after a failed load-more when the footer's error tips are tapped. The
 * footer is first switched back to its loading view.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.view.View;

final class ProductListRetryListener implements View.OnClickListener
{
    final TagProductListView view;

    ProductListRetryListener(TagProductListView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        this.view.errorTipsView.setVisibility(View.INVISIBLE);
        this.view.loadingView.setVisibility(View.VISIBLE);

        // Passes the stored timestamp and page + 1, the same arguments the scroll-triggered load
        // uses.
        this.view.loader.search(this.view.productList.timestamp, this.view.activity, this.view.host.tagIds, this.view.host.keyword, this.view.productList.page + 1, false);
    }
}
