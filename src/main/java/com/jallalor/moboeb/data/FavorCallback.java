/*
 * Handles the reply to FavorPresenter's favorite request and reports it to the presenter's
 * favListener, which is read when the reply arrives. Status 1000 calls onLoaded with the product
 * id and, when postEvents is set, posts TimedFlag(true, id) on the default EventBus. Any other
 * reply, or a transport error, calls onLoadError and then onFinished. With no favListener set,
 * nothing is reported and no event is posted.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.event.TimedFlag;
import com.jallalor.moboeb.util.ResponseListener;

import de.greenrobot.event.EventBus;

final class FavorCallback extends ResponseListener
{
    final FavorPresenter presenter;
    final long productId;


    FavorCallback(FavorPresenter presenter, long productId)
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
        // onLoadError gets null here because a transport error brings no reply bean.
        if (presenter.favListener != null)
        {
            presenter.favListener.onLoadError(null);
            presenter.favListener.onFinished(String.valueOf(productId));
        }
    }

    @Override
    public void onResponse(Object response)
    {
        RespStatusResultBean data = (RespStatusResultBean) response;
        super.onResponse(data);
        if (presenter.favListener != null)
        {
            if (data != null && data.status == 1000)
            {
                // On this success path onFinished is not called; only the failure paths call it.
                presenter.favListener.onLoaded(String.valueOf(productId));
                if (presenter.postEvents)
                {
                    EventBus.getDefault().post(new TimedFlag(true, productId));
                }
            }
            else
            {
                presenter.favListener.onLoadError(data);
                presenter.favListener.onFinished(String.valueOf(productId));
            }
        }
    }
}
