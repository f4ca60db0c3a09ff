/*
 * Sends add-to-cart requests for the session's user. addToCart posts the product id and quantity
 * to a cart endpoint keyed by the user id and hands the reply to a CartAddListener built around
 * this presenter. A sending flag blocks later sends, so something must call clearSending after
 * each reply or every later addToCart is ignored.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.android.volley.Request;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class CartPresenter extends BaseLoader
{

    /**
     * Set on each send and cleared only through clearSending; while it is true, addToCart returns
     * without doing anything.
     */
    boolean sending = false;

    LoadListener listener = null;

    public void addToCart(Context context, int quantity, String productId)
    {
        if (!this.sending)
        {
            this.sending = true;
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("item_id", productId);
            // The quantity goes as its decimal string under num, so 3 is sent as "3".
            params.put("num", String.valueOf(quantity));
            ApiRequest
                    .request(context, Request.Method.POST, "http://trade.shop.example/ark_trade/api/carts/"
                            + AppSession.getInstance().getUserId(),
                            params, RespStatusResultBean.class,
                            new CartAddListener(this));
        }
    }

    public void setListener(LoadListener l)
    {
        this.listener = l;
    }

    void clearSending()
    {
        this.sending = false;
    }

}
