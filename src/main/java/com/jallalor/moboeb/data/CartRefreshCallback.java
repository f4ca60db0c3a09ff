/*
 * Finishes a CartLoader page load. onCache writes a status-1000 page into the local cart table,
 * wiping it first for a first page, calls onDataUpdated and advances the paging cursor; status
 * 1020 clears the cart table. onResponse only reports to the refresh listener. Every path,
 * including network errors, clears loadingCart so another page can be requested.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.CartBean;
import com.jallalor.moboeb.datasets.CartTable;
import com.jallalor.moboeb.util.ResponseListener;

final class CartRefreshCallback extends ResponseListener {
    final CartLoader loader;
    final boolean refresh;

    CartRefreshCallback(CartLoader cartLoader, boolean z) {
        this.loader = cartLoader;
        this.refresh = z;
    }

    @Override
    public final void onError(VolleyError error) {
        error.toString();
        if (this.loader.refreshListener != null) {
            this.loader.refreshListener.onLoadError(null);
        }
        this.loader.loadingCart = false;
    }

    @Override
    public final void onResponse(Object obj) {
        CartBean cartBean = (CartBean) obj;
        super.onResponse(cartBean);
        if (this.loader.refreshListener != null) {
            if (cartBean != null && cartBean.status == 1000) {
                // hasNextPage is set here too, but lastTimestamp changes only in onCache, so
                // loadNextPage depends on that path for its cursor.
                this.loader.hasNextPage = cartBean.data.has_next_page;
                this.loader.refreshListener.onLoaded(cartBean);
            } else {
                this.loader.refreshListener.onLoadError(cartBean);
            }
        }
        this.loader.loadingCart = false;
    }

    @Override
    public final void onCache(Object obj) {
        CartBean cartBean = (CartBean) obj;
        if (cartBean.status == 1000) {
            CartLoader.saveCartItems(this.loader, cartBean.data.list, this.refresh);
            if (this.loader.refreshListener != null) {
                this.loader.refreshListener.onDataUpdated();
            }
            this.loader.hasNextPage = cartBean.data.has_next_page;
            // The cursor is kept only when more pages exist; otherwise lastTimestamp keeps its
            // previous value.
            if (this.loader.hasNextPage) {
                this.loader.lastTimestamp = cartBean.getLastTimeStamp();
            }
        }
        if (cartBean.status == 1020) {
            CartTable.clearCart(this.loader.context);
        }
        this.loader.loadingCart = false;
    }
}
