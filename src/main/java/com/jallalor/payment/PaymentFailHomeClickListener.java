/*
 * Handles the home button of the pending-result dialog from PaymentCallback: dismisses the result
 * dialog and dispatches the home event with data 0 through UiManager.
 */
package com.jallalor.payment;

import android.view.View;

import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;

final class PaymentFailHomeClickListener implements View.OnClickListener {
    final PaymentBaseActivity activity;

    PaymentFailHomeClickListener(PaymentBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.resultDialog.dismiss();
        UiManager.getInstance().dispatchEventWithData(CartConstants.EVENT_HOME, 0);
    }
}
