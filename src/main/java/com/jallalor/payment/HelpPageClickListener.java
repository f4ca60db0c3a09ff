/*
 * Handles the help button of the dialog PaymentCallback shows on retry or error: closes the result
 * dialog, opens a help page in WebDetailActivity, then finishes the activity after a short delay.
 */
package com.jallalor.payment;

import android.view.View;

import com.jallalor.moboeb.ui.unit.details.WebDetailActivity;

final class HelpPageClickListener implements View.OnClickListener {
    final PaymentBaseActivity activity;

    HelpPageClickListener(PaymentBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.resultDialog.dismiss();
        String s = "http://m.store.example/client/help";
        WebDetailActivity.start(activity, s);
        activity.finishLater();
    }
}
