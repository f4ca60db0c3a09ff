package com.jallalor.moboeb.ui.views;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button: dismisses the dialog, then calls the caller's listener if there is one.
 */
final class DialogButtonListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    DialogButtonListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
