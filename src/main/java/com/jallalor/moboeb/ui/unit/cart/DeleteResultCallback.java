/*
 * Reports a cart delete request to the user. The message view shows loading while the request runs
 * and is hidden again on success or error, each followed by a toast. An empty result only shows
 * the mobo_operate_ing toast.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

final class DeleteResultCallback
implements LoadListener {
    final MyCartView cartView;

    DeleteResultCallback(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final void onEmpty() {
        AppUtils.showToast(this.cartView.activity, R.string.mobo_operate_ing);
    }

    @Override
    public final void onLoadStart() {
        // The message view covers the list while the delete request runs.
        this.cartView.msgView.setVisibility(View.VISIBLE);
        this.cartView.msgView.showLoading();
    }

    @Override
    public final void onLoaded(Object object) {
        // GONE rather than INVISIBLE, so the hidden message view takes no layout space.
        this.cartView.msgView.setVisibility(View.GONE);
        AppUtils.showToast(this.cartView.activity, R.string.mobo_delete_success);
    }

    @Override
    public final void onLoadError(Object object) {
        this.cartView.msgView.setVisibility(View.GONE);
        AppUtils.showToast(this.cartView.activity, R.string.mobo_delete_failed);
    }
}
