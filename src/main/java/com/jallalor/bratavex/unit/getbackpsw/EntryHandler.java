/*
 * Applies the outcome of a password-reset request to the entry screen. Code 0 builds a loading
 * dialog, and 2 toasts a string resource. Code 1000 hides the keyboard, opens the reset URL in a
 * web view and closes the screen. Code 1010 toasts and starts the phone screen for a result,
 * passing the typed account. Each code except 0 first cancels the dialog if it is showing.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.jallalor.moboeb.ui.unit.details.WebViewActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;

final class EntryHandler extends Handler {
	
	private final GetBackPswEntryActivity activity;

	EntryHandler(GetBackPswEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages delivered after the activity starts finishing are dropped, so no dialog or new
		// screen is opened on a closing screen.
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
								2131296596));
				break;
			//输入了邮箱
			case 1000: {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				InputMethodManager imm2 = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(
						activity.accountInput.getWindowToken(), 0);
				// resetUrl was written by EntryResponseListener just before it sent 1000, so it
				// holds the decoded address.
				WebViewActivity.start(activity, activity.resetUrl,
						activity.getString(2131296641));
				activity.finish();
				break;
			}
			//输入了手机
			case 1010: {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.cancel();
				}
				AppUtils.showToast(
						activity,
						activity.getString(2131296656));
				Intent intent = new Intent(activity, GetBackPswWithPhoneActivity.class) ;
				String phone = activity.accountInput.getText().toString().trim() ;
				intent.putExtra("phone", phone) ;
				// Request code 2 is what GetBackPswEntryActivity.onActivityResult checks to close
				// itself when the phone flow returns RESULT_OK.
				activity.startActivityForResult(intent, 2) ;
				break;
			}
		}
	}
}
