/*
 * Worker thread that prepares and launches one share: it signals onStart, copies the request's
 * values into the ShareBase fields, then asks the subclass whether it can share.
 */
package com.jallalor.bratavex.unit.share;

import android.text.TextUtils;

import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.social.ShareManager;

final class ShareStarter extends Thread {
    final ShareBase share;

    ShareStarter(ShareBase shareBase) {
        this.share = shareBase;
    }

    @Override
    public final void run() {
        super.run();
        if (this.share.callback != null) {
            this.share.callback.onStart();
        }
        ShareManager.saveShareImage();
        // Fields are copied before canShare and doShare run because those methods read them; for
        // example, WeChatShare's canShare needs wxApi.
        this.share.wxApi = this.share.request.wxApi;
        this.share.activity = this.share.request.activity;
        this.share.summary = this.share.request.content;
        this.share.imageUrl = this.share.request.imageUrl;
        this.share.targetUrl = this.share.request.targetUrl;
        // An empty or null request title falls back to the app name.
        if (TextUtils.isEmpty(this.share.request.title)) {
            this.share.title = this.share.activity.getString(R.string.app_name);
        } else {
            this.share.title = this.share.request.title;
        }
        this.share.tencent = this.share.request.tencent;
        this.share.qqShare = this.share.request.qqShare;
        this.share.handler = this.share.request.handler;
        // A refused share is reported as -1 through the subclass's own onFailure, which may ignore
        // that code.
        if (!this.share.canShare()) {
            this.share.onFailure(-1);
        } else {
            this.share.doShare();
        }
    }
}
