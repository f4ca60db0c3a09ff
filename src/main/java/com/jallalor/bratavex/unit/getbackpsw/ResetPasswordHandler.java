package com.jallalor.bratavex.unit.getbackpsw;

import android.os.Handler;
import android.os.Message;

import com.jallalor.moboeb.ui.views.LoadingDialog;

final class ResetPasswordHandler extends Handler {

	private final GetBackPswWithPhoneSecondActivity activity;

	ResetPasswordHandler(GetBackPswWithPhoneSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 0) {
			activity.progressDialog = new LoadingDialog(activity);
			activity.progressDialog.showLoading();
		}
	}
}
