/*
 * Turns numbered messages from the listeners and SmsReceiver into UI changes on BindPhoneActivity,
 * on the main thread where the activity created it. Nearly every case first cancels the loading
 * dialog if it is showing, then shows a toast, starts the resend timer, fills the code field or
 * moves the flow on. Message 0 is the only one that opens the dialog.
 */
package com.jallalor.bratavex.unit.bind;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;

final class BindPhoneHandler extends Handler {
    final BindPhoneActivity activity;

    BindPhoneHandler(BindPhoneActivity bindphoneactivity) {
        this.activity = bindphoneactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages arriving after the activity started finishing are dropped, so no dialog or
        // toast appears on a closing screen.
        if (activity.isFinishing()) return;
        switch (message.what) {
            case 0:
                // A new dialog is built for each message 0 and replaces the stored reference.
                LoadingDialog loadingdialog = new LoadingDialog(activity);
                activity.progressDialog = loadingdialog;
                activity.progressDialog.showLoading();
                break;
            case 2:
                if(activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.cancel();
                AppUtils.showToast(activity,activity.getResources().getString(R.string.has_send_code_content));
                break;
            // Sent by SendCodeListener on success: shows the hint text it carries and starts a
            // fresh 30-second resend countdown.
            case 3:
                if(activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.cancel();
                String sendStatus = message.getData().getString("status");
                String hintContent = message.getData().getString("content");
                AppUtils.showToast(activity, hintContent);
                activity.countDownTimer = new ResendCountDownTimer(activity);
                activity.countDownTimer.start();
                break;
            case 4:
                if(activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.cancel();
                String verifyStatus = message.getData().getString("status");
                String verifyContent = message.getData().getString("content");
                // Only status "1000" acts; replace mode binds at once, otherwise the password
                // screen gets phone, code and both flags and this screen closes.
                if (verifyStatus.equals("1000")) {
                    if (activity.isReplace) {
                        activity.bindPhone(activity.phoneNumber, "", activity.codeInput.getText().toString().trim(), activity.bindType);
                    } else {
                        Intent intent = new Intent(activity, BindingPhoneSecondActivity.class);
                        intent.putExtra("phone", activity.phoneNumber);
                        intent.putExtra("yanzhengma", activity.codeInput.getText().toString().trim());
                        intent.putExtra("fromChange", activity.isFromChange);
                        intent.putExtra("fromBind", activity.isFromBind);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
                break;
            // 1002 and 1005 come from BindPhoneListener for a rejected bind and an already-bound
            // number.
            case 1002:
                if(activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.cancel();
                AppUtils.showToast(activity, activity.getString(R.string.wrong_code_error));
                break;
            case 1005:
                if(activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.cancel();
                AppUtils.showToast(activity, activity.getString(R.string.has_bind_error));
                break;
            // Sent by SmsReceiver with the SMS body; the digits from extractFourDigits fill the
            // code field with the cursor at the end, and an empty body is ignored.
            case 1011:
                if(activity.progressDialog != null && activity.progressDialog.isShowing())
                    activity.progressDialog.cancel();
                String smsBody = message.getData().getString("content");
                if (!TextUtils.isEmpty(smsBody)) {
                    activity.codeInput.setText(AppUtils.extractFourDigits(smsBody));
                    activity.codeInput.requestFocus();
                    activity.codeInput.setSelection(AppUtils.extractFourDigits(smsBody).length());
                }
                break;
        }
    }
}
