/*
 * Handles the reply to the verify_code GET from GetBackPswWithPhoneActivity. Status 1000 sends
 * code 1010 to the handler with status "1000" in its bundle, and the handler then opens the
 * new-password screen. Any other status, a null reply or a network error shows a toast from
 * ErrorMessages for CHECK_VERIFY_CODE. The loading dialog is cancelled on every path.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.os.Message;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;

final class VerifyCodeResponseListener extends ResponseListener {

	final GetBackPswWithPhoneActivity activity;

	VerifyCodeResponseListener(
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
				ErrorMessages.getMessage(activity.appContext, ErrorCodes.CHECK_VERIFY_CODE,
						-1,
						""));
	}

	@Override
	public final void onResponse(Object response) {
		RespStatusResultBean result = (RespStatusResultBean) response;
		super.onResponse(result);
		// An empty reply is handled as a failed request.
		if (result == null) {
			// onError never reads its argument, so passing null is accepted.
			onError(null);
			return;
		}
		if (result.status == 1000) {
			Message msg = activity.messageHandler.obtainMessage(1010);
			// PhoneHandler checks this key and value before starting the next screen, so they must
			// stay exactly "status" and "1000".
			msg.getData().putString("status", "1000") ;
			activity.messageHandler.sendMessage(msg) ;		
		} else {
			AppUtils.showToast(
					activity.appContext,
					ErrorMessages.getMessage(activity.appContext,
							ErrorCodes.CHECK_VERIFY_CODE, result.status,
							result.desc));
		}
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
	}

	@Override
	public final void onCache(Object response) {
	}

}
