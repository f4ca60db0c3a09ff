/*
 * Handles the reply to the send-code request. Status 1000 posts handler message 3 with a hint, so
 * the handler shows it and starts the resend countdown. A failure or other status shows an
 * ErrorMessages toast, restores the send-code button and runs the timer's onFinish if a timer
 * exists.
 */
package com.jallalor.bratavex.unit.bind;

import android.content.Context;
import android.os.Message;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;

final class SendCodeListener extends ResponseListener {
    final BindPhoneActivity activity;
    final Context appContext;

    SendCodeListener(BindPhoneActivity bindPhoneActivity, Context context) {
        this.activity = bindPhoneActivity;
        this.appContext = context;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        // Status -1 with an empty description is passed for a network failure.
        String s = ErrorMessages.getMessage(appContext, ErrorCodes.sendCode, -1, "");
        AppUtils.showToast(appContext, s);
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setText(activity.getString(R.string.get_phone_code_text));
        // onFinish is called as a plain method to restore the buttons; countDownTimer is null
        // until the first successful send.
        if(activity.countDownTimer != null){
            activity.countDownTimer.onFinish();
        }
    }

    @Override
    public final void onResponse(Object obj) {
        RespStatusResultBean respstatusresultbean = (RespStatusResultBean)obj;
        super.onResponse(respstatusresultbean);
        // An empty reply is handled as a failed request.
        if (respstatusresultbean == null) {
            onError(null);
            return;
        }
        // The numeric status becomes a string so it can be compared with "1000".
        activity.lastStatus = "" + respstatusresultbean.status;
        if (activity.lastStatus.equals("1000")) {
            Message message = activity.handler.obtainMessage(3);
            message.getData().putString("content", activity.getString(R.string.get_phone_code_hint));
            message.getData().putString("status", "1000");
            activity.handler.sendMessage(message);
        } else {
            // The server's status and description pick the message shown.
            String s = ErrorMessages.getMessage(appContext, ErrorCodes.sendCode, respstatusresultbean.status, respstatusresultbean.desc);
            AppUtils.showToast(appContext, s);
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setText(activity.getString(R.string.get_phone_code_text));
            if(activity.countDownTimer != null){
                activity.countDownTimer.onFinish();
            }
        }
    }

    @Override
    public final void onCache(Object obj) {
    }
}
