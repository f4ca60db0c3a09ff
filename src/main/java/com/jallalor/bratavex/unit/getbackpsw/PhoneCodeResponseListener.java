/*
 * Handles the reply to the SMS code request from GetBackPswWithPhoneActivity. On status 1000 it
 * sends message 1008 with a fixed notice text to the activity's handler, which toasts it and
 * starts a 60 s resend timer. On any other status, or on a network error, it toasts a message from
 * ErrorMessages, makes the send button clickable again with its idle text and calls onFinish on
 * the current timer. The loading dialog is cancelled in every case.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.os.Message;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;
import com.jallalor.bratavex.bean.GetPswRespBean;

final class PhoneCodeResponseListener extends ResponseListener {

	final GetBackPswWithPhoneActivity activity;

	PhoneCodeResponseListener(
			GetBackPswWithPhoneActivity getBackPswWithPhoneActivity) {
		this.activity = getBackPswWithPhoneActivity;
	}

	@Override
	public final void onError(VolleyError error) {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		AppUtils.showToast(
				activity.appContext,
				ErrorMessages.getMessage(activity.appContext, ErrorCodes.SEND_VERIFY_CODE,
						-1, ""));
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setText(activity.getString(2131296654));
		if (activity.countDownTimer != null) {
			activity.countDownTimer.onFinish();
		}
	}

	@Override
	public final void onResponse(Object response) {
		GetPswRespBean result = (GetPswRespBean) response;
		super.onResponse(result);
		// An empty reply is handled as a failed request.
		if (result == null) {
			// onError never reads its argument, so passing null is accepted.
			onError(null);
			return;
		}
		if ((result.status + "").equals("1000")) {
			Message msg = activity.messageHandler
					.obtainMessage(1008);
			msg.getData().putString("status", "1000");
			// PhoneHandler toasts this content entry for 1008; it does not read the status entry
			// for that code.
			msg.getData().putString("content", "验证码已发出，请注意查收");
			activity.messageHandler.sendMessage(msg);
		} else {
			AppUtils.showToast(
					activity.appContext,
					ErrorMessages.getMessage(activity.appContext,
							ErrorCodes.SEND_VERIFY_CODE, result.status,
							result.desc));
			activity.sendCodeButton.setClickable(true);
			activity.sendCodeButton.setText(activity.getString(2131296654));
			if (activity.countDownTimer != null) {
				activity.countDownTimer.onFinish();
			}
		}
		// Since 1008 is only queued, when both run on the main thread this cancel comes first and
		// the handler's isShowing check then skips its own.
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
	}

	@Override
	public final void onCache(Object response) {
	}
}
