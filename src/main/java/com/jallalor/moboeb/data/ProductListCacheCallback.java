/*
 * Continues a first-page product load after the cache read. A usable cached page is shown at once,
 * and the network request follows whenever the activity is not finishing.
 */
package com.jallalor.moboeb.data;

import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.util.DataCallback;

final class ProductListCacheCallback implements DataCallback
{
    final ProductListLoader loader;
    final long firstPageTime;
    final int page;
    final boolean refresh;

    ProductListCacheCallback(ProductListLoader productListLoader, long firstPageTime, int page, boolean refresh)
    {
        loader = productListLoader;
        this.firstPageTime = firstPageTime;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public final void onData(Object object)
    {
        boolean cached = false;
        ProductListBean productListBean = (ProductListBean)object;
        if (!loader.activity.isFinishing())
        {
            // Show a valid cached first page right away, then fetch from the network
            if (productListBean != null && productListBean.status == 1000 && productListBean.data.size() > 0 && productListBean.page == 1)
            {
                loader.dispatchAction(4, productListBean);
                cached = true;
            }
            // cached tells the response listener that a page is already on screen. It then skips
            // an unchanged reply and reports a page-1 failure as an error instead of clearing the
            // list.
            loader.requestPage(firstPageTime, page, refresh, cached, productListBean);
        }
    }
}
