/*
 * Receives the QQ SDK login result for QQTokenActivity. A complete result needs all three fields,
 * which are stored on the activity's token store before message 1 goes to its handler. A missing
 * key makes getString throw and lands in the catch, so it reaches the same failure path as an
 * empty value.
 */
package com.jallalor.bratavex.unit.login;

import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Saves the QQ token from the login result. Every failure path goes to showLoginFailedAndFinish;
 * cancel only finishes.
 */
final class QqLoginListener implements IUiListener {
    final QQTokenActivity activity;

    QqLoginListener(QQTokenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Avoids calling finish again when the activity is already closing.
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }

    @Override
    public void onComplete(final Object result) {
        if (result != null) {
            JSONObject json = (JSONObject) result;
            try {
                String token = json.getString("access_token");
                String expires = json.getString("expires_in");
                String openId = json.getString("openid");
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openId)) {
                    // All three values are written before the handler is told, so its handling of
                    // message 1 sees a full set.
                    this.activity.qqTokenStore.setOpenId(openId);
                    this.activity.qqTokenStore.setAccessToken(token);
                    this.activity.qqTokenStore.setExpiresIn(expires);
                    this.activity.handler
                            .sendEmptyMessage(1);

                } else {
                    QQTokenActivity.showLoginFailedAndFinish(this.activity);
                }
            } catch (Exception e) {
                QQTokenActivity.showLoginFailedAndFinish(this.activity);
            }
        } else {
            QQTokenActivity.showLoginFailedAndFinish(this.activity);
        }
    }

    @Override
    public void onError(final UiError e) {
        QQTokenActivity.showLoginFailedAndFinish(this.activity);
    }
}
