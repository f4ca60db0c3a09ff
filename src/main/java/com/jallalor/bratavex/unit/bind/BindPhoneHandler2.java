/*
 * Turns message codes into UI effects on the held activity. Code 0 creates and shows a loading
 * dialog. Codes 1001, 1002, 1005, 1009 and 1010 each cancel that dialog if it is showing and toast
 * a string resource. The activity's progressDialog field is shared with the caller, so a 0 message
 * has to arrive before a result code for the cancel to do anything. Codes not listed are ignored.
 */
package com.jallalor.bratavex.unit.bind;

import android.os.Handler;
import android.os.Message;

import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;

final class BindPhoneHandler2 extends Handler {

	final BindingPhoneSecondActivity activity;
	
	BindPhoneHandler2(BindingPhoneSecondActivity bindingPhoneSecondActivity) {
		this.activity = bindingPhoneSecondActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg) ;
		switch (msg.what) {
			case 0:
				activity.progressDialog = new LoadingDialog(activity);
				activity.progressDialog.showLoading();
				activity.progressDialog.show();
				break ;
			case 1001:
				// The null check covers result codes that arrive when no 0 message ever created a
				// dialog.
				if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				AppUtils.showToast(activity, activity.getString(2131296592));
				break;
			case 1002:
				if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				AppUtils.showToast(activity, activity.getString(2131296575));
				break;
			case 1005:
				if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				AppUtils.showToast(activity, activity.getString(2131296712));
				break;
			case 1009:
				if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				AppUtils.showToast(activity, activity.getString(2131296581));
				// Only this code closes the screen; the other codes leave it open for another
				// attempt.
				activity.finish();
				break;
			case 1010:
				if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				AppUtils.showToast(activity, activity.getString(2131296744));
				break;
		}
	}
}
