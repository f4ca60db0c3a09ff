/*
 * Carries out Weibo token-flow steps on the activity's thread, keyed by message code, and ignores
 * every message once the activity is finishing. Code 1 closes both dialogs, posts ShareState,
 * calls the static sessionManager, sets result -1 (RESULT_OK) and finishes; 2 opens a loading
 * dialog; 3 closes the first one; 4 finishes; 5 toasts the network message and finishes.
 */
package com.jallalor.bratavex.unit.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.social.ShareState;

import de.greenrobot.event.EventBus;

final class SinaTokenHandler extends Handler {
	final SinaTokenActivity activity;

	SinaTokenHandler(SinaTokenActivity sinatokenactivity) {
		super();
		activity = sinatokenactivity;
	}

	public final void handleMessage(Message message) {
		if (!activity.isFinishing())
			if (message.what == 1) {
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing())
					activity.loadingDialog.cancel();
				if (activity.errorDialog != null
						&& activity.errorDialog.isShowing())
					activity.errorDialog.cancel();
				// ShareState subscribers on the default bus hear of the new authorization before
				// sessionManager.onAction runs; sessionManager must be set before code 1 arrives.
				EventBus.getDefault().post(new ShareState());
				SinaTokenActivity.sessionManager.onAction();
				activity.setResult(-1);
				activity.finish();
			} else if (message.what == 2) {
				// errorDialog serves as the spinner shown while SinaCodeThread exchanges the code,
				// and code 1 cancels it.
				activity.errorDialog = new LoadingDialog(activity);
				activity.errorDialog.showLoading();
			} else if (message.what == 3) {
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing())
					activity.loadingDialog.cancel();
			} else if (message.what == 4)
				activity.finish();
			else if (message.what == 5) {
				Toast.makeText(activity, activity.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		super.handleMessage(message);
	}
}
