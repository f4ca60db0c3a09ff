/*
 * Loads the home product list page by page into a caller-owned ProductListBean and reports each
 * change through a FavorListListener. load starts a request, reading the cached first page first
 * when asked. ProductListCacheCallback and ProductListResponseListener then call back into
 * requestPage and dispatchAction, and the response listener clears the loading flag.
 * dispatchAction is where the shared bean is changed and the listener is notified, keyed by an
 * integer action code.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class ProductListLoader extends BaseLoader
{
    Activity activity;
    private ProductListBean productList;
    private FavorListListener listener;
    /**
     * Set by load and cleared by ProductListResponseListener. While it is true, further load calls
     * are turned away.
     */
    boolean loading;
    /**
     * These fields name the codes that dispatchAction switches on, from 3 (empty page) to 11
     * (login required).
     */
    private final int actionEmptyPage;
    private final int actionLoaded;
    private final int actionRefreshStart;
    private final int actionMoreLoaded;
    private final int actionError;
    private final int actionRetry;
    private final int actionRefreshEmpty;
    private final int actionUnauthorized;
    private final int actionLogin;

    public ProductListLoader(Activity activity, ProductListBean productListBean)
    {
        this.activity = null;
        this.productList = null;
        this.listener = null;
        this.loading = false;
        this.actionEmptyPage = 3;
        this.actionLoaded = 4;
        this.actionRefreshStart = 5;
        this.actionMoreLoaded = 6;
        this.actionError = 7;
        this.actionRetry = 8;
        this.actionRefreshEmpty = 9;
        this.actionUnauthorized = 10;
        this.actionLogin = 11;
        this.activity = activity;
        this.productList = productListBean;
    }

    /**
     * useLocal reaches the response listener as its refresh flag, which routes failures to action
     * 8. cached and cachedProductList let the listener compare the reply with the page already
     * shown.
     */
    final void requestPage(long firstPageTime, int page, boolean useLocal, boolean cached, ProductListBean cachedProductList)
    {
        Hashtable hashtable = new Hashtable();
        hashtable.put("page", String.valueOf(page));
        hashtable.put("first_page_time", String.valueOf(firstPageTime));
        hashtable.put("uid", AppSession.getInstance().getUserId() + "");
        ApiRequest.request(activity, 0, "http://gateway.mallapp.example/mall/api/products/home?", hashtable, ProductListBean.class, new ProductListResponseListener(this, page, cached, cachedProductList, useLocal));
    }

    public final void dispatchAction(int i)
    {
        dispatchAction(i, null);
    }

    public final void dispatchAction(int i, ProductListBean listBean)
    {
        switch (i)
        {
            case 3:
                listener.onEmptyPage();
                break;
            // Action 4 replaces the whole page: status, timestamp, page, total and items are
            // copied in. An empty item list is reported as onRefreshEmpty instead of onPageLoaded.
            case 4:
                {
                    productList.status = listBean.status;
                    productList.timestamp = listBean.timestamp;
                    productList.page = listBean.page;
                    productList.total = listBean.total;
                    productList.data.clear();
                    productList.data.addAll(listBean.data);
                    if (productList.data.size() > 0)
                    {
                        listener.onPageLoaded();
                    }
                    else
                    {
                        listener.onRefreshEmpty();
                    }
                }
                break;
            // Actions 5 and 9 both reset page and total to 0 and clear the items; they differ only
            // in which listener method is called.
            case 5:
                productList.page = 0;
                productList.total = 0;
                productList.data.clear();
                listener.onRefreshing(listBean);
                break;
            // Action 6 appends the next page's items and copies status, page and total, but keeps
            // the earlier timestamp.
            case 6:
                {
                    productList.status = listBean.status;
                    productList.page = listBean.page;
                    productList.total = listBean.total;
                    productList.data.addAll(listBean.data);
                    listener.onMoreLoaded();
                    break;
                }
            case 7:
                listener.onError(listBean);
                break;
            case 8:
                listener.onErrorRetry(listBean);
                break;
            case 9:
                productList.page = 0;
                productList.total = 0;
                productList.data.clear();
                listener.onRefreshEmpty();
                break;
            // Action 10 sets page equal to total; for example, total 5 makes page 5.
            case 10:
                productList.page = productList.total;
                listener.onUnauthorized();
                break;
            case 11:
                listener.onLoginRequired();
                break;
        }
    }

    public final void load(long firstPageTime, int page, boolean useLocal, boolean useCache)
    {
        // A call made while a request is in flight dispatches action 11 and sends nothing.
        if (loading)
        {
            dispatchAction(11, null);
            return;
        }
        loading = true;
        // When useLocal is false, a page-1 load dispatches action 3 before any data arrives.
        if (!useLocal && 1 == page)
            dispatchAction(3, null);
        // Only page 1 is read from the "PRODUCT_FOR_TAG_CACHE" entry. Later pages go straight to
        // the network.
        if(useCache && page == 1)
        {
            ApiRequest.readCache(activity, ProductListBean.class, "PRODUCT_FOR_TAG_CACHE", new ProductListCacheCallback(this, firstPageTime, page, useLocal));
        }
        else
        {
            requestPage(firstPageTime, page, useLocal, false, null);
        }
    }

    public final void setListener(FavorListListener favorListListener)
    {
        listener = favorListListener;
    }
}
