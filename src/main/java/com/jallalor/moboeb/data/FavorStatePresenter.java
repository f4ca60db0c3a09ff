/*
 * Asks the server whether a product is a favorite of the session user. checkFavorState calls the
 * listener's onLoadStart, sends a GET with product_id and uid, and passes the reply, parsed as
 * FavorStateBean, to a FavorStateResponseListener built around this presenter.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.android.volley.Request;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.FavorStateBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class FavorStatePresenter extends BaseLoader
{
    /**
     * Package-private and may be null; checkFavorState then skips onLoadStart.
     */
    LoadListener listener;

    public void checkFavorState(Context context, long productId)
    {
        if (this.listener != null)
        {
            listener.onLoadStart();
        }

        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("product_id", String.valueOf(productId));
        params.put("uid", AppSession.getInstance().getUserId() + "");

        ApiRequest.request(context, Request.Method.GET,
                "http://product.shop.example/ark_product/api/fav_product/is_fav?",
                params, FavorStateBean.class, new FavorStateResponseListener(this));
    }

    public void setListener(LoadListener l)
    {
        this.listener = l;
    }
}
