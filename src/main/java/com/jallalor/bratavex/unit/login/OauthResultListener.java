/*
 * Routes the auth upload outcome to the activity's handler: success sends 0 when the stored
 * binding flag is 1, otherwise 2 so the phone binding screen opens, and an error sends 1. Start
 * and empty results do nothing.
 */
package com.jallalor.bratavex.unit.login;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

final class OauthResultListener implements LoadListener {

    final OauthManagerActivity activity;

    OauthResultListener(OauthManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoaded(final Object result) {
        // Any value other than 1, including 0, counts as unbound.
        if (UserInfoPrefs.getInstance(activity.context).getSsyBinding() == 1) {
            this.activity.handler.sendEmptyMessage(0);
        } else {
            this.activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onLoadError(final Object result) {
        this.activity.handler.sendEmptyMessage(1);
    }
}
