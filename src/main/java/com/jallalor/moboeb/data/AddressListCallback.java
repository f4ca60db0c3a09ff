/*
 * Turns the reply to an AddressListLoader request into listener calls and keeps the stored default
 * address in step. Status 1000 stores the first address marked as default and calls onLoaded.
 * Status 1020 clears the stored default and calls onUnauthorized. Other statuses and network
 * errors go to onRefreshError or onError, depending on whether the request was a refresh.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.bean.AddressListBean;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.util.ResponseListener;

final class AddressListCallback extends ResponseListener {
    private final AddressListLoader loader;
    private final boolean refresh;

    AddressListCallback(AddressListLoader loader, boolean refresh) {
        this.loader = loader;
        this.refresh = refresh;
    }

    @Override
    public final void onCache(Object response) {
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.loader.listener != null) {
            if (this.refresh) {
                this.loader.listener.onRefreshError(null);
            } else {
                this.loader.listener.onError(null);
            }
        }
    }

    @Override
    public final void onResponse(Object response) {
        AddressListBean bean = (AddressListBean) response;
        super.onResponse(bean);
        // The stored default is updated even when no listener is set.
        if (bean != null) {
            if (bean.status == 1000) {
                // Clearing first means a list with no entry flagged is_default == 1 leaves no
                // stored default. For example, flags [0, 1, 1] store the second address and stop
                // the loop there.
                AppPreferences.getInstance(this.loader.context).setDefaultAddress((AddressBean) null);
                for (int i = 0; i < bean.data.size(); i++) {
                    AddressBean addressBean = bean.data.get(i);
                    if (addressBean.is_default == 1) {
                        AppPreferences.getInstance(this.loader.context).setDefaultAddress(addressBean);
                        break;
                    }
                }
                if (this.loader.listener != null) {
                    this.loader.listener.onLoaded(bean);
                }
            } else if (bean.status == 1020) {
                AppPreferences.getInstance(this.loader.context).setDefaultAddress((AddressBean) null);
                if (this.loader.listener != null) {
                    this.loader.listener.onUnauthorized();
                }
            } else if (this.refresh) {
                if (this.loader.listener != null) {
                    this.loader.listener.onRefreshError(bean);
                }
            } else if (this.loader.listener != null) {
                this.loader.listener.onError(bean);
            }
        } else if (this.loader.listener != null) {
            this.loader.listener.onError(null);
        }
    }
}
