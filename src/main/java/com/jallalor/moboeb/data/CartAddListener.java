/*
 * Reports the result of a request made for a CartPresenter to that presenter's listener, then
 * calls clearSending on the presenter. Both callbacks end with clearSending, so it runs only after
 * the listener has been told, whether the request failed or returned a body.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class CartAddListener extends ResponseListener
{
    final CartPresenter presenter;

    CartAddListener(CartPresenter cartPresenter)
    {
        presenter = cartPresenter;
    }

    @Override
    public final void onError(VolleyError error)
    {
        if (presenter.listener != null)
            presenter.listener.onLoadError(null);
        presenter.clearSending();
    }

    @Override
    public final void onResponse(Object response)
    {
        // Status 1000 goes to onLoaded. A null body or any other status goes to onLoadError with
        // whatever arrived.
        RespStatusResultBean statusResult = (RespStatusResultBean)response;
        super.onResponse(statusResult);
        if (statusResult != null && 1000 == statusResult.status)
            presenter.listener.onLoaded(statusResult);
        else
            presenter.listener.onLoadError(statusResult);
        presenter.clearSending();
    }

    @Override
    public final void onCache(Object response)
    {
    }
}
