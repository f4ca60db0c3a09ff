package com.jallalor.moboeb.ui.utils.category;

import com.jallalor.moboeb.data.AddressListListener;

/**
 * Mirrors productLoader events in the grid. The list is emptied at load start, on unauthorized and
 * on error, and each of these refreshes the adapter. A successful load refreshes it and scrolls
 * back to the first row.
 */
final class ProductLoadCallback implements AddressListListener {

    final CategoryFragment fragment;

    ProductLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshStart() {

    }

    @Override
    public final void onRefreshError(Object msg) {
        fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoadStart() {
        // Emptying first stops the previous tab's sub-tags from staying visible while the new ones
        // load.
        fragment.productList.data.clear();
        fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaded(Object msg) {
        fragment.gridAdapter.notifyDataSetChanged();
        // A newly selected tab starts at its first row rather than at the previous scroll
        // position.
        fragment.listView.setSelection(0);
    }

    @Override
    public final void onUnauthorized() {
        fragment.productList.data.clear();
        fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Object msg) {
        fragment.productList.data.clear();
        fragment.gridAdapter.notifyDataSetChanged();
    }
}
