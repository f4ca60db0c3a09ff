/*
 * When the full-screen message view's error is tapped, restarts the search at page 1 with a zero
 * first argument, using the activity's tag ids and keyword.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.view.View;

final class ProductListMsgRetryListener implements View.OnClickListener
{

    final TagProductListView view;

    ProductListMsgRetryListener(TagProductListView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        this.view.loader.search(0, this.view.activity, this.view.host.tagIds, this.view.host.keyword, 1, false);
    }
}
