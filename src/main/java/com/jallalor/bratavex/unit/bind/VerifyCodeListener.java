/*
 * Handles the reply to the verify-code GET. Status 1000 posts handler message 4 with status
 * "1000", so the handler binds or opens the password screen. A failure or other status shows an
 * ErrorMessages toast. The loading dialog is dismissed in every case.
 */
package com.jallalor.bratavex.unit.bind;

import android.content.Context;
import android.os.Message;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;

final class VerifyCodeListener extends ResponseListener {
    final BindPhoneActivity activity;
    final Context appContext;

    VerifyCodeListener(BindPhoneActivity verifyactivity, Context context) {
        this.activity = verifyactivity;
        this.appContext = context;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        // Status -1 with an empty description is passed for a network failure.
        String message = ErrorMessages.getMessage(appContext, ErrorCodes.verifyCode, -1, "");
        AppUtils.showToast(appContext, message);
        if(activity.progressDialog != null){
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onResponse(Object obj) {
        RespStatusResultBean respstatusresultbean = (RespStatusResultBean)obj;
        super.onResponse(obj);
        // An empty reply is handled as a failed request.
        if (respstatusresultbean == null) {
            onError(null);
            return;
        }
        // Only success reaches the handler, which reads phoneNumber and the code field when it
        // handles the message.
        if (respstatusresultbean.status == 1000) {
            Message message = activity.handler.obtainMessage(4);
            message.getData().putString("status", "1000");
            activity.handler.sendMessage(message);
        } else {
            AppUtils.showToast(appContext, ErrorMessages.getMessage(appContext, ErrorCodes.verifyCode, respstatusresultbean.status, respstatusresultbean.desc));
        }
        // The dialog is dismissed right after message 4 is posted; the handler's own check finds
        // it no longer showing.
        if(activity.progressDialog != null){
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onCache(Object obj) {
    }
}
