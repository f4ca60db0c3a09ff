/*
 * Turns a product-list reply into one of ProductListLoader's action codes. The code is chosen by
 * status, page number, whether a cached first page is showing, and the refresh flag. Nothing
 * happens once the activity is finishing. Page-1 replies with status 1000 or 1020 are also written
 * to the cache entry that load reads.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.datasets.CacheTable;
import com.jallalor.moboeb.util.ResponseListener;

final class ProductListResponseListener extends ResponseListener
{
    final ProductListLoader loader;
    final int page;
    final boolean fromCache;
    final ProductListBean cached;
    final boolean refresh;

    ProductListResponseListener(ProductListLoader productListLoader, int page, boolean cache, ProductListBean productListBean, boolean refresh)
    {
        loader = productListLoader;
        this.page = page;
        fromCache = cache;
        cached = productListBean;
        this.refresh = refresh;
    }

    @Override
    public final void onError(VolleyError error)
    {
        // With refresh set, a failure gives action 8. Otherwise page 1 with no cached page gives
        // action 5, which clears the list, and every other case gives action 7.
        if (!loader.activity.isFinishing())
        {
            if (!refresh)
            {
                if (!fromCache && 1 == page)
                    loader.dispatchAction(5, null);
                else
                    loader.dispatchAction(7, null);
            }
            else
                loader.dispatchAction(8, null);
            loader.loading = false;
        }
    }

    @Override
    public final void onResponse(Object response)
    {
        ProductListBean productListBean = (ProductListBean)response;
        if (!loader.activity.isFinishing())
        {
            if (productListBean != null)
            {
                if (productListBean.status == 1000)
                {
                    // Page 1 replaces the list through action 4, and any later page appends
                    // through action 6.
                    if (page == 1)
                    {
                        if (fromCache)
                        {
                            // Cached first page already shown: update only if it changed
                            if (!cached.beanToGson().equals(productListBean.beanToGson()))
                                loader.dispatchAction(4, productListBean);
                        }
                        else
                            loader.dispatchAction(4, productListBean);
                    }
                    else
                        loader.dispatchAction(6, productListBean);
                }
                else if (productListBean.status == 1020)
                {
                    // A 1020 status on page 1 clears the list with action 9. On later pages it
                    // sets page to total with action 10.
                    if (1 == page)
                        loader.dispatchAction(9, null);
                    else
                        loader.dispatchAction(10, null);
                }
                else
                {
                    // Other statuses follow the same rules as onError, except that fromCache
                    // forces action 7 on page 1, so the cached page stays on screen.
                    if (!refresh)
                    {
                        if (fromCache)
                            loader.dispatchAction(7, productListBean);
                        else if (1 == page)
                            loader.dispatchAction(5, productListBean);
                        else
                            loader.dispatchAction(7, productListBean);
                    }
                    else
                        loader.dispatchAction(8, productListBean);
                }
            }
            else if (!refresh)
            {
                // A null body is handled exactly like a network failure.
                if (!fromCache && 1 == page)
                    loader.dispatchAction(5, null);
                else
                    loader.dispatchAction(7, null);
            }
            else
                loader.dispatchAction(8, null);
            // loading is cleared after each dispatched outcome so that the next load can proceed.
            loader.loading = false;
        }
    }

    @Override
    public final void onCache(Object response)
    {
        ProductListBean productListBean = (ProductListBean)response;
        // Only page 1 is stored, so ProductListCacheCallback always finds a first page to check.
        // Replies with status 1020 are stored as well as those with 1000.
        if ((productListBean.status == 1000 || productListBean.status == 1020) && page == 1)
        {
            Gson gson = new Gson();
            CacheTable.save(loader.activity, "PRODUCT_FOR_TAG_CACHE", gson.toJson(productListBean));
        }
    }
}
