/*
 * Drives the second registration screen's dialog and form from messages sent by its load listener:
 * 1 shows loading, 0 ends a successful registration with a toast and closes the screen, and 2
 * clears the code field after an error.
 */
package com.jallalor.bratavex.unit.login;

import android.os.Handler;
import android.os.Message;

import com.jallalor.moboeb.util.AppUtils;

final class SecondRegistHandler extends Handler {
    final PhoneRegistSecondActivity activity;

    SecondRegistHandler(PhoneRegistSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The dialog is dismissed only while the activity is alive; the toast and finish
                // still run either way.
                if (!activity.activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                }
                AppUtils.hideSoftInput(activity.appContext, activity.activity
                        .getCurrentFocus().getWindowToken());
                AppUtils.showToast(activity.appContext,
                        2131296664);
                activity.activity.finish();
                break;
            case 1:
                activity.loadingDialog.showLoading();
                break;
            case 2:
                // Dismissed only if still showing, since message 1 may not have shown it.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.codeInput.setText("");
                break;
        }
    }
};
