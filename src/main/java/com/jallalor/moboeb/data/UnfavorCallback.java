/*
 * Handles the reply to FavorPresenter's cancel request and reports it to the presenter's
 * unfavListener, which is read when the reply arrives. Status 1000 calls onLoaded with the product
 * id and, when postEvents is set, posts TimedFlag(false, id) on the default EventBus. Any other
 * reply, or a transport error, calls onLoadError and then onFinished. With no unfavListener set,
 * nothing is reported and no event is posted.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.event.TimedFlag;
import com.jallalor.moboeb.util.ResponseListener;

import de.greenrobot.event.EventBus;

final class UnfavorCallback extends ResponseListener
{
    final FavorPresenter presenter;
    final long productId;


    UnfavorCallback(FavorPresenter presenter, long productId)
    {
        this.presenter = presenter;
        this.productId = productId;
    }

    @Override
    public void onCache(Object response)
    {
    }

    @Override
    public void onError(VolleyError error)
    {
        if (presenter.unfavListener != null)
        {
            // A transport error has no reply bean, so onLoadError receives null.
            presenter.unfavListener.onLoadError(null);
            presenter.unfavListener.onFinished(String.valueOf(productId));
        }
    }

    @Override
    public void onResponse(Object response)
    {
        RespStatusResultBean data = (RespStatusResultBean) response;
        super.onResponse(data);
        if (presenter.unfavListener != null)
        {
            if (data != null && data.status == 1000)
            {
                // On success onFinished is not called; only the two failure paths call it.
                presenter.unfavListener.onLoaded(String.valueOf(productId));
                if (presenter.postEvents)
                {
                    EventBus.getDefault().post(new TimedFlag(false, productId));
                }
            }
            else
            {
                presenter.unfavListener.onLoadError(data);
                presenter.unfavListener.onFinished(String.valueOf(productId));
            }
        }
    }
}
