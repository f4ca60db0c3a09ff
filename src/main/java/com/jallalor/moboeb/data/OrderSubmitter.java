/*
 * Sends three kinds of order request for one activity: submitting the current order, creating an
 * order, and calculating an order's price. The two submission paths share submitListener and call
 * it without a null check, so setSubmitListener must come first. The calculation path reports to
 * calculateListener, which may be left unset. Each request gets its own response listener, which
 * reads these fields back when the reply arrives.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;
import android.text.TextUtils;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.OrderCalculateResultBean;
import com.jallalor.moboeb.bean.OrderConfirmResultBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class OrderSubmitter extends BaseLoader
{
    LoadListener submitListener;
    LoadListener calculateListener;
    Activity activity;

    public OrderSubmitter(Activity activity)
    {
        this.activity = activity;
    }

    public final void setSubmitListener(LoadListener loadListener)
    {
        submitListener = loadListener;
    }

    public final void setCalculateListener(LoadListener loadListener)
    {
        calculateListener = loadListener;
    }

    /**
     * Numbers are sent as decimal strings, so num 2 becomes "2". Hashtable throws on null values,
     * so itemId, payMethod and memo must be non-null. The promotion code is sent only when
     * non-empty, and it is also handed to the response listener, which uses it to decide on a
     * credit refresh.
     */
    public final void submitCurrentOrder(String itemId, int num, long addressId, String payMethod, int receiveTime, String promotionCode, String memo)
    {
        submitListener.onLoadStart();
        Hashtable postParams = new Hashtable();
        postParams.put("item_id", itemId);
        postParams.put("num", String.valueOf(num));
        postParams.put("address_id", String.valueOf(addressId));
        postParams.put("pay_method", payMethod);
        postParams.put("receive_time", String.valueOf(receiveTime));
        if (!TextUtils.isEmpty(promotionCode))
            postParams.put("promotion_code", promotionCode);
        postParams.put("memo", memo);
        ApiRequest.request(activity, 1, "http://orders.mallhost.example/ark_trade/api/orders/current/" + AppSession.getInstance().getUserId(), postParams, OrderConfirmResultBean.class, new OrderSubmitResponseListener(this, promotionCode));
    }

    /**
     * Takes the same fields as submitCurrentOrder except num and the promotion code, and sends
     * them to a different orders path.
     */
    public final void createOrder(String itemId, long addressId, String payMethod, int receiveTime, String memo)
    {
        submitListener.onLoadStart();
        Hashtable postParams = new Hashtable();
        postParams.put("item_id", itemId);
        postParams.put("address_id", String.valueOf(addressId));
        postParams.put("pay_method", payMethod);
        postParams.put("receive_time", String.valueOf(receiveTime));
        postParams.put("memo", memo);
        ApiRequest.request(activity, 1, "http://orders.mallhost.example/ark_trade/api/orders/" + AppSession.getInstance().getUserId(), postParams, OrderConfirmResultBean.class, new OrderCreateResponseListener(this));
    }

    public final void calculateOrder(String itemInfo, String addressId)
    {
        if (calculateListener != null)
            calculateListener.onLoadStart();
        Hashtable paramsMap = new Hashtable();
        // uid is always the session's user id as text. addressId and itemInfo must be non-null for
        // the Hashtable.
        paramsMap.put("uid", String.valueOf(AppSession.getInstance().getUserId()));
        paramsMap.put("address_id", addressId);
        paramsMap.put("item_info", itemInfo);
        ApiRequest.request(activity, 1, "http://orders.mallhost.example/ark_trade/api/orders/caculate?", paramsMap, OrderCalculateResultBean.class, new OrderCalculateResponseListener(this));
    }
}
