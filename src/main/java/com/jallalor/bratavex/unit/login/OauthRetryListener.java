/*
 * Callback whose action makes the OAuth manager activity submit its auth result, the same step the
 * cancel listener takes.
 */
package com.jallalor.bratavex.unit.login;

final class OauthRetryListener implements OauthCallback {
    final OauthManagerActivity activity;

    OauthRetryListener(OauthManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.submitAuthResult();
    }
}
