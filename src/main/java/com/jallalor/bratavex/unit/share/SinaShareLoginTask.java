/*
 * Runnable that gates the Sina share on login: with a stored Sina login it shares at once, and
 * otherwise it opens the OAuth activity flagged as coming from a share and waits for the result.
 */
package com.jallalor.bratavex.unit.share;

import android.content.Intent;

import com.jallalor.bratavex.net.LoginTokenManager;
import com.jallalor.bratavex.unit.login.OauthManagerActivity;

import de.greenrobot.event.EventBus;

final class SinaShareLoginTask implements Runnable {
    final SinaShare shareTask;

    SinaShareLoginTask(SinaShare sinaShare) {
        this.shareTask = sinaShare;
    }

    @Override
    public final void run() {
        if (new LoginTokenManager(this.shareTask.activity).isLoggedIn(LoginTokenManager.sinaKey)) {
            this.shareTask.shareWithSina();
            return;
        }
        SinaShare sinaShare = this.shareTask;
        Intent intent = new Intent(sinaShare.activity, OauthManagerActivity.class);
        intent.putExtra("oauthType", 1);
        intent.putExtra("isFromShare", true);
        sinaShare.activity.startActivity(intent);
        // Registering after starting the login screen lets SinaShare.onEvent receive the next
        // ShareState event, and onEvent unregisters again.
        EventBus.getDefault().register(sinaShare);
    }
}
