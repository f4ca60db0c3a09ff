/*
 * Handles results of cart item requests for a CartCursorAdapter. A changed item count is written
 * to the local CartTable, an empty result shows the mobo_operate_ing toast, and an error is shown
 * through ResponseErrorHandler. Start and load events are ignored.
 */
package com.jallalor.moboeb.ui.unit.cart;

import com.jallalor.moboeb.data.CartItemListener;
import com.jallalor.moboeb.datasets.CartTable;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.util.AppUtils;

final class CartRequestCallback
implements CartItemListener {
    final CartCursorAdapter adapter;

    CartRequestCallback(CartCursorAdapter cartCursorAdapter) {
        this.adapter = cartCursorAdapter;
    }

    @Override
    public final void onItemAdded(String string, int n) {
        // Both arguments go straight to CartTable, using the adapter's context.
        CartTable.updateCartItemNum(this.adapter.context, string, n);
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onEmpty() {
        AppUtils.showToast(this.adapter.context, R.string.mobo_operate_ing);
    }

    @Override
    public final void onLoaded(Object object) {
    }

    @Override
    public final void onLoadError(Object object) {
        ResponseErrorHandler.showResponseError(this.adapter.context, object);
    }
}
