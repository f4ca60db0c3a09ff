/*
 * Turns codes sent after an auth result into UI: each code closes the activity and shows a toast,
 * and code 2 also opens the phone binding screen. Codes 0 and 2 show the same string resource;
 * code 1 shows a different one.
 */
package com.jallalor.bratavex.unit.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.unit.bind.BindPhoneActivity;

final class OauthHandler extends Handler {
    final OauthManagerActivity activity;

    OauthHandler(OauthManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Codes other than 0, 1 and 2 are ignored and leave the activity open.
        switch (msg.what) {
            case 0:
                activity.finish();
                AppUtils.showToast(activity.context, activity.getString(2131296702));
                break;
            case 1:
                activity.finish();
                AppUtils.showToast(activity.context, activity.getString(2131296701));
                break;
            case 2:
                activity.finish();
                AppUtils.showToast(activity.context, activity.getString(2131296702));
                // Starting a screen after finish() still works, because finish only schedules this
                // activity's removal.
                Intent intent = new Intent(activity, BindPhoneActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
};
