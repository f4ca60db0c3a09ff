/*
 * Sends favorite and unfavorite requests for a product on behalf of the session user. Each call
 * notifies its own listener through onLoadStart, posts the product id and user id, and hands the
 * reply to FavorCallback or UnfavorCallback. Those callbacks read favListener, unfavListener and
 * postEvents from this presenter when the reply arrives. No flag stops repeated calls, so each
 * call sends its own request.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.android.volley.Request;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class FavorPresenter extends BaseLoader
{
    /**
     * Both callbacks read this on success; setting it false stops them from posting TimedFlag
     * events.
     */
    public boolean postEvents = true;
    /**
     * These are package-private so the callbacks can read them. Either may be null, and then that
     * action reports nothing at start or on reply.
     */
    FavorActionListener favListener;
    FavorActionListener unfavListener;

    public void favorProduct(Context context, long productId)
    {
        if (this.favListener != null)
        {
            this.favListener.onLoadStart();
        }
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("product_id", String.valueOf(productId));
        params.put("uid", AppSession.getInstance().getUserId() + "");

        ApiRequest.request(context, Request.Method.POST,
                "http://product.shop.example/ark_product/api/fav_product/fav",
                params, RespStatusResultBean.class, new FavorCallback(this, productId));
    }

    public void setFavListener(FavorActionListener l)
    {
        this.favListener = l;
    }

    public void cancelFavorProduct(Context context, long productId)
    {
        if (this.unfavListener != null)
        {
            this.unfavListener.onLoadStart();
        }
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("product_id", String.valueOf(productId));
        params.put("uid", AppSession.getInstance().getUserId() + "");

        ApiRequest.request(context, Request.Method.POST,
                "http://product.shop.example/ark_product/api/fav_product/cancle",
                params, RespStatusResultBean.class, new UnfavorCallback(this, productId));
    }

    public void setCancelListener(FavorActionListener l)
    {
        this.unfavListener = l;
    }
}
