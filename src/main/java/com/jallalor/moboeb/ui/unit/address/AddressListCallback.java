/*
 * Drives the address list screen from the loader's callbacks. A first load hides the list behind
 * the message view's loading state, and a success shows the list with fresh data. A failed first
 * load shows the error state, while a failed refresh only stops the spinner and reports the error.
 * It writes straight into the fragment's views and fields, so it is only attached once the
 * fragment has built its view.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;

import com.jallalor.moboeb.bean.AddressListBean;
import com.jallalor.moboeb.data.AddressListListener;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class AddressListCallback implements AddressListListener {
    final ManageAddressFragment fragment;

    AddressListCallback(ManageAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Object error) {
        this.fragment.refreshListView.onRefreshComplete();
        this.fragment.refreshListView.setVisibility(View.INVISIBLE);
        this.fragment.messageView.showError();
        ResponseErrorHandler.showResponseError(this.fragment.context, error);
    }

    @Override
    public void onLoadStart() {
        this.fragment.refreshListView.setVisibility(View.INVISIBLE);
        this.fragment.messageView.showLoading();
    }

    @Override
    public void onLoaded(Object result) {
        this.fragment.refreshListView.onRefreshComplete();
        this.fragment.refreshListView.setVisibility(View.VISIBLE);
        this.fragment.messageView.setVisibility(View.INVISIBLE);
        AddressListBean bean = (AddressListBean)result;
        // Cleared and refilled in place because the adapter holds this same list object. An empty
        // result clears the rows and keeps the previously stored default.
        this.fragment.addressList.data.clear();
        this.fragment.addressList.data.addAll(bean.data);
        this.fragment.addressAdapter.notifyDataSetChanged();
        // the first address in the list is stored as the default one
        if(bean.data.size() > 0) {
            AppPreferences.getInstance(this.fragment.context).setDefaultAddress(bean.data.get(0));
        }
    }

    @Override
    public void onRefreshError(Object error) {
        this.fragment.refreshListView.onRefreshComplete();
        ResponseErrorHandler.showResponseError(this.fragment.context, error);
    }

    @Override
    public void onRefreshStart() {
        this.fragment.refreshListView.onRefreshComplete();
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized response empties the list and shows the no-address message rather than
        // the error state.
        this.fragment.refreshListView.onRefreshComplete();
        this.fragment.refreshListView.setVisibility(View.INVISIBLE);
        this.fragment.addressList.data.clear();
        this.fragment.addressAdapter.notifyDataSetChanged();
        this.fragment.messageView.showMessage(R.string.mobo_have_no_address);
    }
}
