/*
 * Handles the reply to deleting an address, known here only by its id, for an AddressController.
 * Status 1000 posts an AddressState with code 3, then calls the listener's onLoaded. Any other
 * status, a null reply or a network error calls onLoadError.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.bean.AddressChangeRespBean;
import com.jallalor.moboeb.event.AddressState;
import com.jallalor.moboeb.util.ResponseListener;

import de.greenrobot.event.EventBus;

final class AddressDeleteCallback extends ResponseListener {
    private final long addressId;
    private final AddressController presenter;

    AddressDeleteCallback(AddressController presenter, long addressId) {
        this.presenter = presenter;
        this.addressId = addressId;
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
        super.onResponse(bean);
        // Without a listener nothing happens, including the event post.
        if (this.presenter.listener != null) {
            if (bean == null || bean.status != 1000) {
                this.presenter.listener.onLoadError(bean);
                return;
            }
            // A fresh bean is built because this callback holds only the id, so the posted event
            // carries address_id and no other address fields.
            AddressBean deleteBean = new AddressBean();
            deleteBean.address_id = this.addressId;
            EventBus.getDefault().post(new AddressState(3, deleteBean));
            this.presenter.listener.onLoaded(bean);
        }
    }
}
