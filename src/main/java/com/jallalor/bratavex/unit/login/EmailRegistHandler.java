/*
 * Carries out email registration outcomes on the handler's thread, keyed by the codes
 * EmailRegistCallback sends. Code 0 closes the dialog, hides the keyboard, toasts success and
 * finishes; 1 shows loading; 2 clears the password and passes the error object on; 3 toasts a
 * generic failure.
 */
package com.jallalor.bratavex.unit.login;

import android.os.Handler;
import android.os.Message;

import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;

final class EmailRegistHandler extends Handler {
	final EmailRegistActivity activity;

	EmailRegistHandler(EmailRegistActivity emailRegistActivity) {
		super();
		activity = emailRegistActivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// Only this case tests isFinishing before dismissing; cases 2 and 3 test isShowing
			// instead.
			if (!activity.activity.isFinishing())
				activity.loadingDialog.dismiss();
			AppUtils.hideSoftInput(activity.context,
					activity.container.getWindowToken());
			AppUtils.showToast(activity.context, R.string.e_login_success);
			activity.activity.finish();
			break;
		case 1:
			activity.loadingDialog.showLoading();
			break;
		case 2:
			if (activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			// The password is cleared before the result is handed on, so the user has to type it
			// again whatever handleRegisterResult then does.
			activity.passwordInput.setText("");
			activity.handleRegisterResult(message.obj);
			break;
		case 3:
			if (activity.loadingDialog.isShowing())
				activity.loadingDialog.dismiss();
			AppUtils.showToast(activity.context, R.string.regist_failed);
			break;
		}
	}
}
