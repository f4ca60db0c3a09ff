/*
 * Shares a link to a QQ friend: doShare builds the request Bundle from the fields ShareStarter
 * filled in, then posts a QQFriendShareTask to the handler. That task calls the Tencent SDK with a
 * QQFriendShareListener, which routes the outcome back to onFailure or to the callback.
 */
package com.jallalor.bratavex.unit.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.social.ShareManager;

public final class QQFriendShare extends ShareBase {
    String shareImageUrl;

    @Override
    public final void onFailure(int reason) {
        this.callback.onError(reason, "");
    }

    public QQFriendShare(ShareManager request) {
        super(request);
        this.shareImageUrl = "";
    }

    @Override
    public final boolean canShare() {
        return true;
    }

    @Override
    public final void doShare() {
        // An empty or null target URL is replaced with a fixed fallback, and the replacement is
        // written back to the field.
        if (TextUtils.isEmpty(this.targetUrl)) {
            this.targetUrl = "http://share.example/app";
        }
        this.shareImageUrl = this.imageUrl;
        Bundle content = new Bundle();
        content.putInt("req_type", 1);
        content.putString("title", this.title);
        content.putString("summary", this.summary);
        content.putString("imageUrl", this.shareImageUrl);
        content.putString("targetUrl", this.targetUrl);
        content.putString("appName", this.activity.getString(R.string.app_name));
        content.putInt("cflag", 2);
        this.handler.post(new QQFriendShareTask(this, content));
    }
}
