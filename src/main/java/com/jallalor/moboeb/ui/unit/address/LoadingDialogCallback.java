/*
 * Load listener for ManageAddressFragment's AddressController, the one used to set the default
 * address from a row tap. It shows the fragment's shared loading dialog, creating it on first use,
 * and dismisses it on success or error. On error it also shows the response error, and empty
 * results need no handling.
 */
package com.jallalor.moboeb.ui.unit.address;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.views.LoadingDialog;

final class LoadingDialogCallback implements LoadListener {

    final ManageAddressFragment fragment;

    LoadingDialogCallback(ManageAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = new LoadingDialog(fragment.getActivity(), (byte) 0);
        }

        if (!fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.showLoading();
        }
    }

    @Override
    public void onLoaded(Object result) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadError(Object error) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        ResponseErrorHandler.showResponseError(fragment.context, error);
    }

    @Override
    public void onEmpty() {
    }
}
