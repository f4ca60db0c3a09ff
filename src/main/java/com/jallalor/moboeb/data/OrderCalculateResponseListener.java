/*
 * Reports an order price calculation to the OrderSubmitter's calculateListener, which is optional.
 * Every call to it is guarded, so with no listener set the reply is simply dropped.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.OrderCalculateResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class OrderCalculateResponseListener extends ResponseListener
{
    final OrderSubmitter submitter;

    OrderCalculateResponseListener(OrderSubmitter orderSubmitter)
    {
        super();
        submitter = orderSubmitter;
    }

    @Override
    public final void onError(VolleyError error)
    {
        if (submitter.calculateListener != null)
            submitter.calculateListener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object response)
    {
        OrderCalculateResultBean resultBean = (OrderCalculateResultBean)response;
        super.onResponse(resultBean);
        // Status 1000 goes to onLoaded. A null body or any other status goes to onLoadError with
        // what arrived, and a network failure sends null.
        if (resultBean != null && resultBean.status == 1000)
        {
            if (submitter.calculateListener != null)
                submitter.calculateListener.onLoaded(resultBean);
            return;
        }
        else if (submitter.calculateListener != null)
        {
            submitter.calculateListener.onLoadError(resultBean);
            return;
        }
    }

    @Override
    public final void onCache(Object response)
    {
    }
}
