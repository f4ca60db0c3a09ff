/*
 * Starts loading the next page when scrolling stops at the bottom of the list and more pages
 * remain.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class ProductListScrollListener implements OnScrollListener
{
    final TagProductListView view;

    ProductListScrollListener(TagProductListView view)
    {
        this.view = view;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // All three conditions must hold: the list is idle, the last visible position is the last
        // item, and page is below total. The footer counts toward getCount. Example: at page 3 of
        // total 3 nothing loads.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && this.view.listView.getLastVisiblePosition() == this.view.listView.getCount() - 1
                && this.view.productList.page < this.view.productList.total)
        {

            this.view.loader.search(this.view.productList.timestamp, this.view.activity, this.view.host.tagIds,
                    this.view.host.keyword, this.view.productList.page + 1, false);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
}
