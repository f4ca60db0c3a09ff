/*
 * Loads the user's order list page by page, runs operations on single orders and fetches order
 * details, each through ApiRequest with its own callback object. List requests carry a
 * last_timestamp cursor: Long.MAX_VALUE for the first page, then lastTimestamp. Their results come
 * back as integer states that dispatchOrderResult and dispatchProductResult turn into
 * FavorListListener calls and edits of order.product_list. The refreshing and busy flags, cleared
 * by the callbacks, keep at most one list request and one order operation in flight.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.OrderBean;
import com.jallalor.moboeb.bean.OrderDetailResultBean;
import com.jallalor.moboeb.bean.OrderManageBean;
import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.ArrayList;
import java.util.Hashtable;

public final class OrderPresenter extends BaseLoader {
    /**
     * These are compile-time constants, so the dispatch switches can use them as case labels;
     * callbacks pass the same values as plain numbers.
     */
    private final int stateEmpty = 3;
    private final int  stateLoaded = 4;
    private final int  stateRefreshed = 5;
    private final int  stateMoreLoaded = 6;
    private final int  stateRefreshFailed = 7;
    private final int  stateLoadFailed = 8;
    private final int  stateNoOrders = 9;
    private final int  stateNoMore = 10;
    private final int  stateNetworkError = 11;
    /**
     * Set from each successful list page; a non-first request is sent only while this is true.
     */
    public boolean hasNextPage;
    private FavorListListener listener;
    Activity activity;
    OrderBean order;
    LoadListener callback, detailCallback;
    private int cursor;
    /**
     * Cursor for the next page: Long.MAX_VALUE until a page has loaded, then the value returned by
     * OrderManageBean.getOrderProducts.
     */
    public long lastTimestamp = Long.MAX_VALUE;
    public OrderPresenter(Activity context) {
        this.callback = null;
        this.detailCallback = null;
        this.activity = null;
        this.order = null;
        this.listener = null;
        cursor = 0;
        lastTimestamp = Long.MAX_VALUE;
        activity = context;
    }
    public OrderPresenter(Activity context, OrderBean order) {
        callback = null;
        detailCallback = null;
        activity = null;
        this.order = null;
        listener = null;
        cursor = 0;
        lastTimestamp = Long.MAX_VALUE;
        activity = context;
        this.order = order;
    }

    /**
     * Handles only states 5 and 7, which come from OrderListCallback failures; any other state, or
     * no listener, does nothing. State 5 empties order.product_list before onRefreshing, so it
     * needs a presenter built with an OrderBean.
     */
    public final void dispatchOrderResult(int state, OrderManageBean orderManageBean) {
        if (listener != null) {
            switch (state) {
                case stateRefreshed:
                    order.product_list.clear();
                    listener.onRefreshing(orderManageBean);
                    break;
                case stateRefreshFailed:
                    listener.onError(orderManageBean);
                    break;
            }
        }
    }
    /**
     * States 4, 6 and 9 edit order.product_list (replace, append, clear), so they also need an
     * OrderBean; the other states only call the listener. With no listener set, nothing happens,
     * including the list edits.
     */
    public final void dispatchProductResult(int state, ArrayList<OrderProductBean> details) {
        if (listener != null) {
            switch (state) {
                case stateEmpty:
                    listener.onEmptyPage();
                    break;
                case stateLoaded:
                    order.product_list.clear();
                    order.product_list.addAll(details);
                    listener.onPageLoaded();
                    break;
                case stateMoreLoaded:
                    order.product_list.addAll(details);
                    listener.onMoreLoaded();
                    break;
                case stateLoadFailed:
                    listener.onErrorRetry(null);
                    break;
                case stateNoOrders:
                    order.product_list.clear();
                    listener.onRefreshEmpty();
                    break;
                case stateNoMore:
                    listener.onUnauthorized();
                    break;
                case stateNetworkError:
                    listener.onLoginRequired();
                    break;
            }
        }
    }
    public final void loadOrders(int status) {
        requestOrders(status, false, lastTimestamp);
    }
    /**
     * Always restarts from the first page; loadMore only suppresses the state-3 onEmptyPage call
     * that an initial load otherwise makes.
     */
    public final void refreshOrders(int status, boolean loadMore) {
        requestOrders(status, loadMore, Long.MAX_VALUE);
    }
    boolean refreshing = false;
    boolean busy = false;
    private void requestOrders(int status, boolean loadMore, long timestamp) {
        // A list request made while another is in flight reports state 11 (onLoginRequired)
        // instead of sending.
        if (refreshing)
            dispatchProductResult(stateNetworkError, null);
        else if (isInitialLoad(timestamp) || hasNextPage) {
            if (!loadMore && isInitialLoad(timestamp))
                dispatchProductResult(stateEmpty, null);
            Hashtable<String, String> parameters = new Hashtable<String, String>();
            parameters.put("status", String.valueOf(status));
            parameters.put("last_timestamp", String.valueOf(timestamp));
            String url = "https://trade.shop.example/ark_trade/api/orders/" + AppSession.getInstance().getUserId();
            refreshing = true;
            ApiRequest.request(activity, 0, url, parameters, OrderManageBean.class,
                         new OrderListCallback(this, timestamp));
        }
    }
    // Long.MAX_VALUE as timestamp marks a request for the first page
    private static boolean isInitialLoad(long timestamp) {
        return Long.MAX_VALUE == timestamp;
    }

    public final void setListener(FavorListListener listListener) {
        listener = listListener;
    }
    public final void setCallback(LoadListener loadListener) {
        callback = loadListener;
    }
    public final void deleteOrder(String tradeId) {
        operateOrder(tradeId, "DELETE");
    }
    public final void cancelOrder(String tradeId) {
        operateOrder(tradeId, "CANCEL");
    }
    public final void notifySeller(String tradeId) {
        operateOrder(tradeId, "NOTIFY_SELLER_SEND");
    }
    private void operateOrder(String tradeId, String operation) {
        // Only one operation runs at a time: a call while busy gets onEmpty and sends nothing
        // until OrderOperationCallback clears the flag.
        if (busy) {
            if (callback != null)
                callback.onEmpty();
            return;
        }
        busy = true;
        // NOTIFY_SELLER_SEND gets no onLoadStart, though its result still arrives through onLoaded
        // or onLoadError.
        if (callback != null && !"NOTIFY_SELLER_SEND".equals(operation))
            callback.onLoadStart();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("operation", operation);
        String url = "https://trade.shop.example/ark_trade/api/orders/" + tradeId;
        ApiRequest.request(activity, 2, url, params, RespStatusResultBean.class,
                     new OrderOperationCallback(this, operation, tradeId));
    }
    public final void notifyState(int result) {
        dispatchProductResult(result, null);
    }
    public final void loadOrderDetail(String tradeId) {
        // Requires setDetailCallback first, since detailCallback is used here and in
        // OrderDetailCallback without a null check.
        detailCallback.onLoadStart();
        Hashtable<String, String> params = new Hashtable<String, String>();
        String url = "https://trade.shop.example/ark_trade/api/order/" + tradeId;
        ApiRequest.request(activity, 0, url, params, OrderDetailResultBean.class,
                     new OrderDetailCallback(this));
    }
    public final void setDetailCallback(LoadListener listener) {
        detailCallback = listener;
    }
    public final void confirmDelivery(String tradeId) {
        operateOrder(tradeId, "CONFIRM_DELIVERY");
    }
}
