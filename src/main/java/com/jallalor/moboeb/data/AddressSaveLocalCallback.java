/*
 * Stores a given address as the default in AppPreferences once the server reply has status 1000;
 * no listener is told anything.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.bean.AddressChangeRespBean;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.util.ResponseListener;

final class AddressSaveLocalCallback extends ResponseListener {
    private final AddressBean address;
    private final Context context;
    private final AddressController presenter;

    AddressSaveLocalCallback(AddressController presenter, Context context, AddressBean address) {
        this.presenter = presenter;
        this.context = context;
        this.address = address;
    }

    @Override
    public final void onCache(Object response) {
    }

    /**
     * Network errors are ignored, so the stored default stays as it was.
     */
    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public final void onResponse(Object response) {
        AddressChangeRespBean bean = (AddressChangeRespBean) response;
        // A null reply or any other status also leaves the stored default untouched.
        if (bean != null && bean.status == 1000) {
            AppPreferences.getInstance(this.context).setDefaultAddress(this.address);
        }
    }
}
