/*
 * Handles the server reply to adding an address for an AddressController and reports to its
 * listener. On status 1000 it copies the server-assigned address_id and added_time into the
 * submitted bean, posts an AddressState with code 1 on the default EventBus, then calls onLoaded.
 * Any other status, a null reply or a network error goes to onLoadError.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.bean.AddressChangeRespBean;
import com.jallalor.moboeb.event.AddressState;
import com.jallalor.moboeb.util.ResponseListener;

import de.greenrobot.event.EventBus;

final class AddressAddCallback extends ResponseListener {
    private final AddressBean address;
    private final AddressController presenter;

    AddressAddCallback(AddressController presenter, AddressBean address) {
        this.presenter = presenter;
        this.address = address;
    }

    @Override
    public final void onCache(Object response) {
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.presenter.listener != null) {
            this.presenter.listener.onLoadError(null);
        }
    }

    @Override
    public final void onResponse(Object response) {
        AddressChangeRespBean bean = (AddressChangeRespBean) response;
        // With no listener set, the reply is dropped: the bean stays unchanged and no event is
        // posted.
        if (this.presenter.listener != null) {
            if (bean == null || bean.status != 1000) {
                this.presenter.listener.onLoadError(bean);
                return;
            }
            // The bean is filled in before the event is posted, so subscribers receive it with its
            // new id.
            this.address.address_id = bean.data.address_id;
            this.address.added_time = bean.data.added_time;
            EventBus.getDefault().post(new AddressState(1, this.address));
            this.presenter.listener.onLoaded(bean);
        }
    }
}
