package com.jallalor.moboeb.ui.views;

import android.view.View;

/**
 * A tap on a ChoiceDialog row: dismisses the dialog, then runs the row's callback.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final ChoiceDialog dialog;
    final ConfirmCallback callback;

    ConfirmClickListener(ChoiceDialog dialog, ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
