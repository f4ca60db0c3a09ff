/*
 * Reports a current-order submission to the OrderSubmitter's submitListener. When a promotion code
 * was used, it then refreshes the user's stored credits.
 */
package com.jallalor.moboeb.data;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.OrderConfirmResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class OrderSubmitResponseListener extends ResponseListener
{
    final OrderSubmitter submitter;
    final String promotionCode;

    OrderSubmitResponseListener(OrderSubmitter orderSubmitter, String promotionCode)
    {
        super();
        submitter = orderSubmitter;
        this.promotionCode = promotionCode;
    }

    @Override
    public final void onError(VolleyError error)
    {
        submitter.submitListener.onLoadError(null);
        // The credit refresh runs after the result has been reported, on both the failure and the
        // success path. The new CheckInNotifier has no listener, so only the saved credits and the
        // posted event follow.
        if (!TextUtils.isEmpty(promotionCode))
            new CheckInNotifier().fetchCredits(submitter.activity);
    }

    @Override
    public final void onResponse(Object response)
    {
        OrderConfirmResultBean resultBean = (OrderConfirmResultBean)response;
        super.onResponse(resultBean);
        if (resultBean != null && resultBean.status == 1000)
            submitter.submitListener.onLoaded(resultBean);
        else
            submitter.submitListener.onLoadError(resultBean);
        if (!TextUtils.isEmpty(promotionCode))
            new CheckInNotifier().fetchCredits(submitter.activity);
    }

    @Override
    public final void onCache(Object response)
    {
        OrderConfirmResultBean resultBean = (OrderConfirmResultBean)response;
        if (resultBean != null)
        {
            if (resultBean.status == 1000)
            {
                // A status-1000 cached reply only constructs an AddressController for the activity
                // and then discards it.
                new AddressController(submitter.activity);
            }
        }
    }
}
