/*
 * Applies results on the phone-recovery screen and ignores every message once the activity is
 * finishing. Code 0 creates a loading dialog and 2 toasts a string resource. Code 1008 toasts the
 * notice from its bundle and restarts the resend timer at 60 s. Code 1010 opens the new-password
 * screen when the bundle's status is "1000". Code 1011 fills the code field from an incoming SMS.
 * Each code except 0 first cancels the dialog if it is showing.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;

final class PhoneHandler extends Handler {
	
	private final GetBackPswWithPhoneActivity activity;

	PhoneHandler(GetBackPswWithPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(activity.isFinishing()) {
			return ;
		}
		switch (msg.what) {
			case 0:
				activity.progressDialog = new LoadingDialog(activity);
				activity.progressDialog.showLoading();
				break;
			case 2:
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				AppUtils.showToast(
						activity,
						activity.getResources().getString(
								2131296689));
				break;
			case 1008: {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				String msgString = msg.getData().getString("content");
				AppUtils.showToast(activity, msgString);
				// The activity field is reassigned so that later onFinish calls from
				// PhoneCodeResponseListener reach this timer.
				activity.countDownTimer = new ResendCodeTimer(activity, 60 * 1000);
				activity.countDownTimer.start();
				break;
			}
			case 1010: //验证了手机
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				// VerifyCodeResponseListener sends 1010 with status "1000", so its messages pass
				// this check.
				if (msg.getData().containsKey("status")
						&& "1000".equals(msg
								.getData().getString("status"))) {
					Intent intent = new Intent(activity, GetBackPswWithPhoneSecondActivity.class) ;
					intent.putExtra("phone", activity.phone) ;
					intent.putExtra("yanZhengMa", activity.codeInput.getText().toString().trim()) ;
					// Request code 1 is what GetBackPswWithPhoneActivity.onActivityResult checks
					// to pass RESULT_OK back to the entry screen.
					activity.startActivityForResult(intent, 1) ;
				}
				break;
			case 1011: {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				String tempCode = msg.getData().getString("content");
				// SmsReceiver only forwards bodies from its fixed sender; an empty body leaves the
				// field unchanged.
				if (!TextUtils.isEmpty(tempCode)) {
					// extractFourDigits runs on the same text for both the field and the cursor
					// position, so the cursor lands right after the extracted code.
					activity.codeInput.setText(AppUtils.extractFourDigits(tempCode));
					activity.codeInput.requestFocus();
					activity.codeInput.setSelection(AppUtils.extractFourDigits(tempCode).length());
				}
				break;
			}
		}
	}
}
