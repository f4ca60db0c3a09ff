/*
 * Confirm handler for the delete dialog: asks the fragment's controller to delete the address by
 * its id, and does nothing when the form has no address bean.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener {
    final ChangeAddressFragment fragment;

    DeleteConfirmListener(ChangeAddressFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(this.fragment.address != null) {
            this.fragment.addressPresenter.deleteAddress(this.fragment.address.address_id);
        }
    }
}
