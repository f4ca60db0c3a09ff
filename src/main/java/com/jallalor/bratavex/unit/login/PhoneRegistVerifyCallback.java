/*
 * Handles the reply to the verify-code request for phone registration. Status 1000 posts message 4
 * to the activity's handler, which moves on to the second registration step; any other status
 * shows a mapped error toast, and a network error shows the generic one. Each path dismisses the
 * loading dialog if one was created.
 */
package com.jallalor.bratavex.unit.login;

import android.content.Context;
import android.os.Message;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;

final class PhoneRegistVerifyCallback extends ResponseListener {
    final PhoneRegistActivity activity;
    final Context context;

    PhoneRegistVerifyCallback(PhoneRegistActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onError(final VolleyError result) {
        // Status -1 and an empty description stand for the case with no server status.
        final String errorMessage = ErrorMessages.getMessage(context,
                ErrorCodes.VERIFY_CODE, -1, "");

        AppUtils.showToast(this.context, errorMessage);
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(final Object result) {
        final RespStatusResultBean status = (RespStatusResultBean) result;
        // An empty reply is handled as a failed request.
        if (status == null) {
            // onError already dismisses the dialog, so returning here keeps the dismissal from
            // running twice.
            onError(null);
            return;
        }
        if (status.status == 1000) {
            final Message msg = this.activity.handler
                    .obtainMessage(4);
            msg.getData().putString("status", "1000");
            this.activity.handler.sendMessage(msg);
        } else {
            final String errorMessage = ErrorMessages.getMessage(this.context,
                    ErrorCodes.VERIFY_CODE, status.status, status.desc);

            AppUtils.showToast(this.context, errorMessage);
        }
        // Runs for both the success and the failure statuses.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCache(final Object result) {
    }
}
