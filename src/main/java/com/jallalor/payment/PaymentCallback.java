/*
 * Receives the outcome of the backend payment confirmation and drives the activity's dialogs. A
 * loading dialog shows while the request runs, success shows the success dialog after posting an
 * EnableEvent, and retry and error both show the same pending-result dialog. It writes the
 * activity's loadingDialog and resultDialog fields directly, creating each on first use.
 */
package com.jallalor.payment;

import com.jallalor.moboeb.data.PaymentCallbackHandler;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.event.EnableEvent;
import com.jallalor.moboeb.ui.views.LoadingDialog;

import de.greenrobot.event.EventBus;

final class PaymentCallback extends PaymentCallbackHandler {
    final PaymentBaseActivity activity;

    PaymentCallback(PaymentBaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * No action for an empty response.
     */
    public final void onEmpty() {

    }

    /**
     * Outside touches cannot close the loading dialog, so it stays up until a result handler
     * dismisses it.
     */
    public final void onLoadStart() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(activity);
            activity.loadingDialog.setCanceledOnTouchOutside(false);
        }
        activity.loadingDialog.showLoading();
    }

    public final void onLoaded(Object response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // Posted before the success dialog is shown.
        EventBus.getDefault().post(new EnableEvent());
        activity.showPaySuccessDialog();
    }

    /**
     * Shows the pending-result image with a help button and a home button; onLoadError builds the
     * identical dialog.
     */
    public final void onRetry() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.resultDialog == null) {
            activity.resultDialog = new PaymentDialog(activity);
        }
        activity.resultDialog.setContentImage(R.drawable.mobo_tips_pay_wait);
        activity.resultDialog.setLeftButton("发生什么了？", new HelpPageClickListener(activity), R.color.mobo_30p_black);
        activity.resultDialog.setRightButton("继续逛逛", new PaymentFailHomeClickListener(activity), R.color.mobo_color);
        activity.resultDialog.show();
    }

    public final void onLoadError(Object throwable) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.resultDialog == null) {
            activity.resultDialog = new PaymentDialog(activity);
        }
        activity.resultDialog.setContentImage(R.drawable.mobo_tips_pay_wait);
        activity.resultDialog.setLeftButton("发生什么了？", new HelpPageClickListener(activity), R.color.mobo_30p_black);
        activity.resultDialog.setRightButton("继续逛逛", new PaymentFailHomeClickListener(activity), R.color.mobo_color);
        activity.resultDialog.show();
    }
}
