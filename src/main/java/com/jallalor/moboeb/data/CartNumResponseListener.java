/*
 * Handles the cart count reply for a CartNumLoader. It copies the count into the loader's shared
 * bean instead of passing the new bean on.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.ProductNumInCartBean;
import com.jallalor.moboeb.util.ResponseListener;

final class CartNumResponseListener extends ResponseListener
{
    final CartNumLoader loader;

    CartNumResponseListener(CartNumLoader cartBean)
    {
        loader = cartBean;
    }

    @Override
    public final void onError(VolleyError volleyError)
    {
        loader.listener.onLoadError(volleyError);
    }

    @Override
    public final void onResponse(Object response)
    {
        ProductNumInCartBean productNumInCartBean = (ProductNumInCartBean)response;
        super.onResponse(productNumInCartBean);
        // A null body or missing data is reported as an error, together with whatever arrived.
        if (productNumInCartBean == null || productNumInCartBean.data == null)
        {
            loader.listener.onLoadError(productNumInCartBean);
            return;
        }
        // Only num is copied into the loader's existing bean, so numInCart.data must already be
        // non-null. onLoaded gets null, and readers use that bean.
        loader.numInCart.data.num = productNumInCartBean.data.num;
        loader.listener.onLoaded(null);
    }

    @Override
    public final void onCache(Object response)
    {
    }
}
