/*
 * Retry handler for the message view's error state: reloads the address list as a normal,
 * non-refresh load.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final ManageAddressFragment fragment;

    ReloadClickListener(ManageAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadAddresses(false);
    }
}
