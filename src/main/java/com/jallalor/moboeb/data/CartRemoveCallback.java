/*
 * Handles the reply to removing a cart item for CartLoader. Statuses 1000 and 3003 both count as
 * done: the listener gets onLoaded, and the item's row is removed from the local cart table by id.
 * Anything else, a null reply or a network error calls onLoadError and leaves the table alone.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.datasets.CartTable;
import com.jallalor.moboeb.util.ResponseListener;

final class CartRemoveCallback extends ResponseListener {
    private final CartLoader loader;
    private final String itemId;

    CartRemoveCallback(CartLoader loader, String itemId) {
        this.loader = loader;
        this.itemId = itemId;
    }

    @Override
    public final void onCache(Object response) {
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.loader.loadListener != null) {
            this.loader.loadListener.onLoadError(null);
        }
        this.loader.updatingCart = false;
    }

    @Override
    public final void onResponse(Object response) {
        RespStatusResultBean bean = (RespStatusResultBean) response;
        super.onResponse(bean);
        if (bean == null || !(bean.status == 1000 || bean.status == 3003)) {
            if (this.loader.loadListener != null) {
                this.loader.loadListener.onLoadError(bean);
            }
        } else {
            if (bean.status == 3003) {
                CartTable.deleteCartItem(this.loader.context, this.itemId);
            }
            if (this.loader.loadListener != null) {
                this.loader.loadListener.onLoaded(bean);
            }
            CartTable.deleteCartItem(this.loader.context, this.itemId);
        }
        // updatingCart is cleared on every outcome so that CartLoader accepts the next add or
        // remove.
        this.loader.updatingCart = false;
    }
}
