/*
 * Reloads page 1 of the tag and keyword search on pull-to-refresh. It differs from the
 * message-view retry only by passing true as the final argument.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class ProductListRefreshListener implements OnRefreshListener
{

    final TagProductListView view;

    ProductListRefreshListener(TagProductListView view)
    {
        this.view = view;
    }

    @Override
    public final void onRefresh()
    {
        this.view.loader.search(0, this.view.activity, this.view.host.tagIds, this.view.host.keyword, 1, true);
    }
}
