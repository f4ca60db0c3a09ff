/*
 * Handles the reply to the bind request from BindPhoneActivity.bindPhone. Success stores the phone
 * and its verified flag in user prefs, shows a toast and closes the activity. Status 1005 posts
 * message 1005 and any other status posts 1002 to the handler.
 */
package com.jallalor.bratavex.unit.bind;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.bean.PhoneBindRespBean;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

final class BindPhoneListener extends ResponseListener {
    final BindPhoneActivity activity;

    BindPhoneListener(BindPhoneActivity bindphoneactivity) {
        this.activity = bindphoneactivity;
    }

    @Override
    public final void onError(VolleyError volleyerror) {
        // A network failure also restores the send-code button.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();
        AppUtils.showToast(activity, activity.getString(R.string.service_error));
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setText(activity.getString(R.string.get_phone_code_text));
    }

    @Override
    public final void onResponse(Object obj) {
        PhoneBindRespBean phonebindrespbean = (PhoneBindRespBean)obj;
        super.onResponse(obj);
        // A null reply becomes "" and falls to the last branch, so it is handled as handler
        // message 1002.
        activity.lastStatus = phonebindrespbean == null ? "" : phonebindrespbean.status + "";
        if (activity.lastStatus.equals("1000")) {
            // The returned number and verified flag are saved before the activity closes, so other
            // screens reading UserInfoPrefs see the new phone.
            UserInfoPrefs.getInstance(activity.appContext).setMobilePhone(phonebindrespbean.data.mobile_phone);
            UserInfoPrefs.getInstance(activity.appContext).setMobilePhoneVerified(phonebindrespbean.data.mobile_phone_verified);
            AppUtils.showToast(activity, R.string.success_error);
            activity.finish();
        } else if (activity.lastStatus.equals("1005")) {
            activity.handler.sendEmptyMessage(1005);
        } else {
            activity.handler.sendEmptyMessage(1002);
        }
    }

    @Override
    public final void onCache(Object obj) {
    }
}
