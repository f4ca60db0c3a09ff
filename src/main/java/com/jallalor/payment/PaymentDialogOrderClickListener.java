/*
 * Handles the failure dialog's retry button. It closes the result dialog. From an
 * OrderConfirmActivity it opens OrderDetailActivity for the current order and finishes after a
 * short delay; from any other activity it only posts an EnableEvent.
 */
package com.jallalor.payment;

import android.content.Intent;
import android.view.View;

import com.jallalor.moboeb.ui.event.EnableEvent;
import com.jallalor.moboeb.ui.unit.order.OrderConfirmActivity;
import com.jallalor.moboeb.ui.unit.order.OrderDetailActivity;

import de.greenrobot.event.EventBus;

final class PaymentDialogOrderClickListener implements View.OnClickListener {
    final PaymentBaseActivity activity;

    PaymentDialogOrderClickListener(PaymentBaseActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.resultDialog.dismiss();
        if (activity instanceof OrderConfirmActivity) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            // getOrder must return an order here, since its order_id is read.
            intent.putExtra("order_id", activity.getOrder().order_id);
            activity.startActivity(intent);
            activity.overridePendingTransition(-1, -1);
            activity.finishLater();
        } else {
            EventBus.getDefault().post(new EnableEvent());
        }
    }
}
