package com.jallalor.bratavex.unit.getbackpsw;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;

/**
 * Result of setting the new password. Success returns RESULT_OK, which closes the phone and entry
 * screens below as well.
 */
final class PasswordResetCallback extends ResponseListener {

	final GetBackPswWithPhoneSecondActivity activity;

	PasswordResetCallback(GetBackPswWithPhoneSecondActivity getBackPswWithPhoneSecondActivity) {
		this.activity = getBackPswWithPhoneSecondActivity;
	}

	@Override
	public final void onError(VolleyError error) {
		cancelProgress();
		AppUtils.showToast(activity.appContext,
				ErrorMessages.getMessage(activity.appContext, ErrorCodes.RESET_PASSWORD, -1, ""));
	}

	@Override
	public final void onResponse(Object response) {
		RespStatusResultBean result = (RespStatusResultBean) response;
		super.onResponse(result);
		// An empty reply is handled as a failed request.
		if (result == null) {
			onError(null);
			return;
		}
		cancelProgress();
		if (result.status == 1000) {
			AppUtils.showToast(activity.appContext, R.string.reset_password_success);
			activity.setResult(GetBackPswWithPhoneSecondActivity.RESULT_OK);
			activity.finish();
		} else {
			AppUtils.showToast(activity.appContext, ErrorMessages.getMessage(activity.appContext,
					ErrorCodes.RESET_PASSWORD, result.status, result.desc));
		}
	}

	@Override
	public final void onCache(Object response) {
	}

	private void cancelProgress() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
	}
}
