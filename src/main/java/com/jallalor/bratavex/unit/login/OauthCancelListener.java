/*
 * Callback whose action asks the OAuth manager activity to submit its auth result, the same step
 * the retry listener takes.
 */
package com.jallalor.bratavex.unit.login;

final class OauthCancelListener implements OauthCallback {
    final OauthManagerActivity activity;

    OauthCancelListener(OauthManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.submitAuthResult();
    }
}
