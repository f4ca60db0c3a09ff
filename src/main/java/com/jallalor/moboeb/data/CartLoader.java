/*
 * Drives the cart's network work: paged loading of the cart into the local cart table, plus adding
 * and removing single items. Page loads go through loadCartPage and CartRefreshCallback, which
 * clears loadingCart and records hasNextPage and lastTimestamp for loadNextPage. Adds and removes
 * share the updatingCart flag, which their callbacks clear, so only one change is in flight at a
 * time. Every request carries requestTag so that cancelAll can drop them together.
 */
package com.jallalor.moboeb.data;

import android.content.ContentValues;
import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.CartBean;
import com.jallalor.moboeb.bean.CartProductBean;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.datasets.DatabaseHelperHolder;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public final class CartLoader extends BaseLoader {
    boolean hasNextPage;
    /**
     * Long.MAX_VALUE marks the first page. After a cached reply that has more pages, it holds that
     * reply's last timestamp, which loadNextPage sends as the cursor.
     */
    public long lastTimestamp;
    boolean loadingCart;
    LoadListener loadListener;
    CartItemListener itemListener;
    RefreshableListener refreshListener;
    boolean updatingCart;
    private String requestTag;
    Context context;

    public CartLoader(Context context, String str) {
        this.loadingCart = false;
        this.updatingCart = false;
        this.lastTimestamp = Long.MAX_VALUE;
        this.requestTag = "";
        this.hasNextPage = false;
        this.context = context;
        this.requestTag = str;
    }

    // Stores the given cart items in the local cart table, optionally wiping it first.
    static void saveCartItems(CartLoader loader, List list, boolean clearFirst) {
        // The table is wiped only when the helper instance exists; otherwise the new rows are
        // inserted on top of the old ones.
        if (clearFirst && DatabaseHelperHolder.instance != null) {
            DatabaseHelperHolder.instance.getWritableDatabase().delete("cart", null, null);
        }
        ArrayList<ContentValues> valuesList = new ArrayList<>();
        for (CartProductBean bean : (List<CartProductBean>) list) {
            valuesList.add(bean.getContentValues());
        }
        ContentValues[] values = new ContentValues[valuesList.size()];
        Context context = loader.context;
        ContentValues[] filledValues = valuesList.toArray(values);
        context.getContentResolver().bulkInsert(MoboProvider.cartUri, filledValues);
    }

    private void loadCartPage(boolean refresh, long timestamp) {
        // While a page load is running, this call becomes onEmpty, or nothing if no listener is
        // set; no second request is queued.
        if (this.loadingCart) {
            if (this.refreshListener != null) {
                this.refreshListener.onEmpty();
                return;
            }
            return;
        }
        this.loadingCart = true;
        // isFirstPage becomes the callback's refresh flag, which makes a cached reply wipe the
        // cart table before inserting. For example, refreshCart(false) passes Long.MAX_VALUE, so
        // isFirstPage is true and onLoadStart fires; loadNextPage passes a stored timestamp, so
        // neither happens.
        boolean isFirstPage = Long.MAX_VALUE == timestamp;
        if (isFirstPage && !refresh && this.refreshListener != null) {
            this.refreshListener.onLoadStart();
        }
        String str = "http://trade.shop.example/ark_trade/api/carts/" + AppSession.getInstance().getUserId();
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("last_timestamp", String.valueOf(timestamp));
        ApiRequest.requestWithTag(this.requestTag, 0, this.context, str, hashtable, CartBean.class, new CartRefreshCallback(this, isFirstPage));
    }

    public final void setRefreshListener(RefreshableListener listener) {
        this.refreshListener = listener;
    }

    public final void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public final void setItemListener(CartItemListener listener) {
        this.itemListener = listener;
    }

    public final void removeItem(String str) {
        // If another add or remove is still running, the call is rejected with onEmpty on
        // loadListener instead of being queued.
        if (this.updatingCart) {
            if (this.loadListener != null) {
                this.loadListener.onEmpty();
                return;
            }
            return;
        }
        this.updatingCart = true;
        if (this.loadListener != null) {
            this.loadListener.onLoadStart();
        }
        String str2 = "http://trade.shop.example/ark_trade/api/carts/" + AppSession.getInstance().getUserId() + "/" + str;
        ApiRequest.requestWithTag(this.requestTag, 3, this.context, str2, null, RespStatusResultBean.class, new CartRemoveCallback(this, str));
    }

    public final void addItem(String str, int i) {
        // A count of zero or less is rejected like a busy cart: itemListener gets onEmpty, no
        // request is sent, and updatingCart is left as it was.
        if (this.updatingCart || i <= 0) {
            if (this.itemListener != null) {
                this.itemListener.onEmpty();
                return;
            }
            return;
        }
        this.updatingCart = true;
        if (this.itemListener != null) {
            this.itemListener.onLoadStart();
        }
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("item_id", str);
        hashtable.put("num", String.valueOf(i));
        String str2 = "http://trade.shop.example/ark_trade/api/carts/" + AppSession.getInstance().getUserId();
        ApiRequest.requestWithTag(this.requestTag, 2, this.context, str2, hashtable, RespStatusResultBean.class, new CartAddCallback(this, str, i));
    }

    public final void refreshCart(boolean z) {
        loadCartPage(z, Long.MAX_VALUE);
    }

    public final boolean getHasNextPage() {
        return this.hasNextPage;
    }

    public final void loadNextPage() {
        // When no further page is known, the call does nothing and no listener is told.
        if (this.hasNextPage) {
            loadCartPage(false, this.lastTimestamp);
        }
    }

    public final void cancelAll() {
        ApiRequest.cancelRequests(this.requestTag, this.context);
    }
}
