/*
 * Back-button handler for the address list: closes the activity hosting ManageAddressFragment.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ManageAddressFragment fragment;

    BackClickListener(ManageAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
