/*
 * Handles the reply to adding an item to the cart for CartLoader. Status 1000 calls the item
 * listener's onItemAdded with the id and count that were passed to addItem; anything else calls
 * onLoadError.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class CartAddCallback extends ResponseListener {
    private final CartLoader loader;
    private final String itemId;
    private final int count;

    CartAddCallback(CartLoader loader, String itemId, int count) {
        this.loader = loader;
        this.itemId = itemId;
        this.count = count;
    }

    @Override
    public final void onCache(Object response) {
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.loader.itemListener != null) {
            this.loader.itemListener.onLoadError(null);
        }
        // Clearing updatingCart on every outcome releases the lock that addItem and removeItem
        // check. If it stayed set, every later add or remove would only get onEmpty.
        this.loader.updatingCart = false;
    }

    @Override
    public final void onResponse(Object response) {
        RespStatusResultBean bean = (RespStatusResultBean) response;
        if (bean == null || bean.status != 1000) {
            if (this.loader.itemListener != null) {
                this.loader.itemListener.onLoadError(bean);
            }
        } else if (this.loader.itemListener != null) {
            this.loader.itemListener.onItemAdded(this.itemId, this.count);
        }
        this.loader.updatingCart = false;
    }
}
