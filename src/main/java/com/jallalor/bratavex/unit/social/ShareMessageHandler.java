/*
 * Turns integer codes from ShareDialog and the share callbacks into feedback. 1 and 2 toast
 * success and failure, 3 shows the loading dialog and 4 cancels it, 6 and 8 toast fixed strings,
 * and 10 toasts the "msg" text from the bundle. Other codes are ignored.
 */
package com.jallalor.bratavex.unit.social;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.R;

final class ShareMessageHandler extends Handler {
	final ShareDialog dialog;

	ShareMessageHandler(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				AppUtils.showToast(dialog.activity, dialog.context.getResources().getString(R.string.share_success));
				break;
			case 2:
				AppUtils.showToast(dialog.activity, dialog.context.getResources().getString(R.string.error_share_detail));
				break;
			case 3:
				// The loading dialog is created once per ShareDialog and then reused.
				if (dialog.progressDialog == null) {
					dialog.progressDialog = new LoadingDialog(dialog.activity);
				}
				dialog.progressDialog.setCanceledOnTouchOutside(true);
				dialog.progressDialog.showLoading();
				break;
			case 4:
				// Code 4 also arrives from the 500 ms post when no loading dialog was ever shown.
				if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
					dialog.progressDialog.cancel();
				}
				break;
			case 6:
				Toast.makeText(dialog.context, dialog.context.getResources().getString(2131296689),
						Toast.LENGTH_SHORT).show();
				break;
			case 8:
				AppUtils.showToast(dialog.context, R.string.no_found_activity);
				// falls through
			case 10: {
				// getData never returns null. After the fall-through from 8, a second toast
				// appears only if a "msg" string was put in the bundle.
				Bundle data = msg.getData();
				String errorMsg = data.getString("msg");
				if (!TextUtils.isEmpty(errorMsg)) {
					AppUtils.showToast(dialog.activity, errorMsg);
				}
				break;
			}
			default:
				break;
		}
	}
}
