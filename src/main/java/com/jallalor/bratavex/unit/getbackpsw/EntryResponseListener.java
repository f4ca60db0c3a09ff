/*
 * Receives the reply to the reset request from the entry screen and picks the next step from the
 * activity's requestType. For status 1000, a phone request (type 1) sends 1010 to the handler. An
 * email request (type 2) decodes the returned secret into resetUrl and sends 1000 only when that
 * URL is not empty. Any other status toasts a message built by ErrorMessages from the status and
 * description, then cancels the dialog.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;
import com.jallalor.bratavex.bean.GetPswRespBean;

final class EntryResponseListener extends ResponseListener {

	final GetBackPswEntryActivity activity;
	final Context context;

	EntryResponseListener(GetBackPswEntryActivity getBackPswEntryActivity,
			Context pContext) {
		activity = getBackPswEntryActivity;
		context = pContext;
	}

	@Override
	public void onError(VolleyError error) {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		AppUtils.showToast(
				context,
				ErrorMessages.getMessage(context, ErrorCodes.RESET_PASSWORD,
						-1, ""));
	}

	@Override
	public void onResponse(Object response) {
		GetPswRespBean result = (GetPswRespBean) response;
		super.onResponse(result);
		// An empty reply is handled as a failed request.
		if (result == null) {
			// onError never reads its argument, so passing null is accepted.
			onError(null);
			return;
		}
		// The status is turned into text before the comparison, so only the exact value 1000
		// matches.
		if ((result.status + "").equals("1000")) {
			if (activity.requestType == 1) {
				activity.messageHandler
						.sendEmptyMessage(1010);
			} else if (activity.requestType == 2) {
				activity.encodedSecret = result.data.sec;
				activity.resetUrl = GetBackPswEntryActivity
						.decodeSecret(activity.encodedSecret);
				// With an empty decoded URL nothing is sent and the loading dialog stays up.
				if (!TextUtils.isEmpty(activity.resetUrl)) {
					activity.messageHandler
							.sendEmptyMessage(1000);
				}
			}
		} else {
			AppUtils.showToast(
					context,
					ErrorMessages.getMessage(context, ErrorCodes.RESET_PASSWORD,
							result.status, result.desc));
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.cancel();
			}
		}
	}

	@Override
	public void onCache(Object response) {
	}
}
