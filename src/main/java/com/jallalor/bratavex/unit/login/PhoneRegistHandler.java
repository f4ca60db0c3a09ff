/*
 * Runs the phone registration screen's UI steps from messages, skipping all of them once the
 * activity is finishing. Code 0 shows a loading dialog, 1011 fills in a code read from an SMS, 3
 * confirms the code was sent and starts the 30-second countdown, and 4 opens the second
 * registration step with the phone and code and closes this screen. The loading dialog is shared
 * state: codes 1011, 3 and 4 cancel it only if it exists and is showing.
 */
package com.jallalor.bratavex.unit.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;

final class PhoneRegistHandler extends Handler {
    final PhoneRegistActivity activity;

    PhoneRegistHandler(PhoneRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        if (!this.activity.isFinishing()) {
            switch (msg.what) {
                case 0:
                    // A new dialog replaces the field each time, so the later cancels reach only
                    // the newest one.
                    activity.loadingDialog = new LoadingDialog(activity);
                    activity.loadingDialog.showLoading();
                    break;
                case 1011:
                    if (activity.loadingDialog != null
                            && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.cancel();
                    }
                    String yanzhengma = msg.getData().getString(
                            "content");
                    if (!TextUtils.isEmpty(yanzhengma)) {
                        // The four digits extracted from the SMS body go into the code field, and
                        // the cursor moves to their end using the length of the same extraction.
                        activity.codeInput.setText(AppUtils
                                .extractFourDigits(yanzhengma));
                        activity.codeInput.requestFocus();
                        activity.codeInput.setSelection(AppUtils
                                .extractFourDigits(yanzhengma).length());
                    }
                    break;
                case 3:
                    if (activity.loadingDialog != null
                            && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.cancel();
                    }
                    msg.getData().getString("status");
                    String content = msg.getData()
                            .getString("content");
                    AppUtils.showToast(activity, content);
                    // Stored on the activity; its ticks keep the get-code button disabled until
                    // the countdown ends.
                    activity.registHelper = new SmsCountDownTimer(activity);
                    activity.registHelper.start();
                    break;
                case 4:
                    // The dialog is cancelled here only while the isCodeSent flag is false.
                    if (!activity.isCodeSent) {
                        if (activity.loadingDialog != null
                                && activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.cancel();
                        }
                    }
                    Intent intent = new Intent(activity,
                            PhoneRegistSecondActivity.class);
                    intent.putExtra("phone", activity.phoneNumber);
                    intent.putExtra(
                            "yanzhengma",
                            activity.codeInput.getText().toString()
                                    .trim());
                    activity.startActivity(intent);
                    // Finishing after startActivity removes this screen from the back stack, so
                    // going back from the next step does not return here.
                    activity.finish();
                    break;
            }
        }
    }
};
