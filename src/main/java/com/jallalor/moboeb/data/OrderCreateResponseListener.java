/*
 * Reports an order-creation reply to the OrderSubmitter's submitListener. That listener is not
 * null-checked, so it must be set before createOrder.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.OrderConfirmResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class OrderCreateResponseListener extends ResponseListener
{
    final OrderSubmitter submitter;

    OrderCreateResponseListener(OrderSubmitter orderSubmitter)
    {
        super();
        submitter = orderSubmitter;
    }

    @Override
    public final void onError(VolleyError error)
    {
        submitter.submitListener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object response)
    {
        OrderConfirmResultBean orderConfirmResultBean = (OrderConfirmResultBean)response;
        super.onResponse(orderConfirmResultBean);
        // A null body or a status other than 1000 counts as failure and is passed on unchanged.
        if (orderConfirmResultBean == null || orderConfirmResultBean.status != 1000)
            submitter.submitListener.onLoadError(orderConfirmResultBean);
        else
            submitter.submitListener.onLoaded(orderConfirmResultBean);
    }

    @Override
    public final void onCache(Object response)
    {
        OrderConfirmResultBean orderConfirmResultBean = (OrderConfirmResultBean)response;
        if (orderConfirmResultBean != null)
            if (orderConfirmResultBean.status == 1000)
            {
                // The AddressController is built for the activity but not kept, so whatever its
                // constructor does is the only effect. This runs only for cached replies with
                // status 1000.
                new AddressController(submitter.activity);
            }
    }
}
