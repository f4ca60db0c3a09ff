/*
 * Passes the result of a favour-state request to the FavorStatePresenter's listener and does
 * nothing when no listener is set. Status 1000 goes to onLoaded; a null body or any other status
 * goes to onLoadError with whatever arrived.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.FavorStateBean;
import com.jallalor.moboeb.util.ResponseListener;

final class FavorStateResponseListener extends ResponseListener
{
    final FavorStatePresenter presenter;

    FavorStateResponseListener(FavorStatePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onError(VolleyError error)
    {
        // A network failure carries no body, so the listener receives null.
        if (presenter.listener != null)
            presenter.listener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object response)
    {
        FavorStateBean favorStateBean = (FavorStateBean)response;
        super.onResponse(favorStateBean);
        if (presenter.listener != null)
            if (favorStateBean != null && favorStateBean.status == 1000)
                presenter.listener.onLoaded(favorStateBean);
            else
                presenter.listener.onLoadError(favorStateBean);
    }

    @Override
    public final void onCache(Object response)
    {
    }
}
