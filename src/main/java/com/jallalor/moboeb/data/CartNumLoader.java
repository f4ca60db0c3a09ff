/*
 * Fetches the current user's cart item count and writes it into a ProductNumInCartBean that the
 * caller supplies. CartNumResponseListener does the write and then notifies the LoadListener.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.ProductNumInCartBean;
import com.jallalor.moboeb.util.ApiRequest;

public final class CartNumLoader extends BaseLoader
{
    LoadListener listener;
     ProductNumInCartBean numInCart;

    public CartNumLoader(ProductNumInCartBean productNumInCart, LoadListener idleListener)
    {
        this.listener = idleListener;
        this.numInCart = productNumInCart;
    }

    public final void load(Context context)
    {
        // The AppSession user id is placed into the path, and no query parameters are sent.
        ApiRequest.request(context, 0, "http://orders.mallhost.example/ark_trade/api/carts/" + AppSession.getInstance().getUserId() + "/num", null, ProductNumInCartBean.class, new CartNumResponseListener(this));
    }
}
