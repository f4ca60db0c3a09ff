/*
 * Handles the add action offered by the list's message view. A signed-in user gets
 * ChangeAddressActivity with no extras, so it opens as an empty new-address form. Otherwise the
 * LOGIN event is dispatched through UiManager.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.content.Intent;
import android.view.View;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;

final class AddAddressClickListener implements View.OnClickListener {
    final ManageAddressFragment fragment;

    AddAddressClickListener(ManageAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppSession.getInstance();
        if(AppSession.isLoggedIn()) {
            Intent intent = new Intent(this.fragment.getActivity(), ChangeAddressActivity.class);
            this.fragment.startActivity(intent);
        }
        else {
            UiManager.getInstance().dispatchEvent(CartConstants.LOGIN);
        }
    }
}
