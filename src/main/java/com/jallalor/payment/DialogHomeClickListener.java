/*
 * Handles the success dialog's right button: closes the activity's result dialog and dispatches
 * the home event with data 0 through UiManager.
 */
package com.jallalor.payment;

import android.view.View;

import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;

final class DialogHomeClickListener implements View.OnClickListener {
    final PaymentBaseActivity activity;

    DialogHomeClickListener(PaymentBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.resultDialog.dismiss();
        UiManager.getInstance().dispatchEventWithData(CartConstants.EVENT_HOME, 0);
    }
}
