/*
 * Loads the next cart page when scrolling stops at the end of the list.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.widget.AbsListView;

final class CartScrollListener implements AbsListView.OnScrollListener {
    final MyCartView cartView;

    CartScrollListener(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int n) {
        // 0 is SCROLL_STATE_IDLE, and getCount includes headers, so 10 items plus one header make
        // the last position 10.
        if (n == 0 && this.cartView.listView.getLastVisiblePosition() == this.cartView.listView.getCount() - 1) {
            this.cartView.cartManager.loadNextPage();
        }
    }
}
