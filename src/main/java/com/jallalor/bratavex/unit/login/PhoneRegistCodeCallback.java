/*
 * Handles the reply to the request that sends a registration SMS code. Status 1000 posts message 3
 * with a success text to the activity's handler, which shows a toast and starts the resend
 * countdown; any other status, an empty reply or a network error shows a mapped error toast and
 * makes the get-code button clickable again with its default label. The status text is also stored
 * on the activity.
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

final class PhoneRegistCodeCallback extends ResponseListener {
    final PhoneRegistActivity activity;
    final Context context;

    PhoneRegistCodeCallback(PhoneRegistActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onError(final VolleyError result) {
        // Status -1 with an empty description is passed to the error mapping as the case with no
        // server status.
        final String errorMessage = ErrorMessages.getMessage(context,
                ErrorCodes.SEND_CODE, -1, "");
        AppUtils.showToast(this.context, errorMessage);
        this.activity.getCodeButton.setClickable(true);
        this.activity.getCodeButton.setText(this.activity.getString(2131296654));
    }

    @Override
    public void onResponse(final Object result) {
        final RespStatusResultBean status = (RespStatusResultBean) result;
        // An empty reply is handled as a failed request.
        if (status == null) {
            onError(null);
            return;
        }
        // The int status is turned into text, so 1000 becomes "1000" for the check below.
        this.activity.prefixText = status.status + "";
        if (this.activity.prefixText.equals("1000")) {
            // Obtained from the handler so that sendMessage delivers it, with its data bundle, on
            // that handler's thread.
            final Message msg = this.activity.handler
                    .obtainMessage(3);
            msg.getData().putString("content",
                    this.activity.getString(2131296658));
            msg.getData().putString("status", "1000");
            this.activity.handler.sendMessage(msg);
        } else {
            final String errorMessage = ErrorMessages.getMessage(context,
                    ErrorCodes.SEND_CODE, status.status, status.desc);

            AppUtils.showToast(this.context,
                    errorMessage);
            this.activity.getCodeButton.setClickable(true);
            this.activity.getCodeButton.setText(this.activity.getString(2131296654));
        }
    }

    @Override
    public void onCache(final Object result) {
    }
}
