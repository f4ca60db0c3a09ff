/*
 * Records whether an address is still missing after an address save on the order confirmation
 * screen. After a successful save it either resubmits the order or reloads the shipping fee.
 */
package com.jallalor.moboeb.ui.unit.order;

import com.jallalor.moboeb.ui.unit.address.SaveCallback;

final class AddressChangeCallback implements SaveCallback {
	final OrderConfirmActivity activity;
	
	AddressChangeCallback(OrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onSuccess() {
        activity.addressMissing = false;

        // When finishLater is true the order is submitted again at once; otherwise only the
        // shipping fee is reloaded.
        if (activity.finishLater()) {
            activity.submitOrder("1");
        } else {
            activity.loadShippingFee(true);
        }
    }

    @Override
    public final void onFailure() {
        activity.addressMissing = true;

        activity.hideProgress();
    }
}
