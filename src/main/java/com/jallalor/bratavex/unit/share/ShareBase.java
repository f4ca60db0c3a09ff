/*
 * Base for the share targets in this package: startShare runs a ShareStarter thread that copies
 * the request's data into these public fields. That thread then calls canShare, followed by either
 * doShare or onFailure(-1).
 */
package com.jallalor.bratavex.unit.share;

import android.app.Activity;
import android.os.Handler;

import com.jallalor.bratavex.unit.social.ShareManager;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

public abstract class ShareBase {
    public Activity activity;
    /**
     * Must be set before startShare, because the starter thread reads it first to signal onStart.
     */
    public ShareCallback callback;
    /**
     * Source of the values the starter copies; subclasses also read it directly for the activity,
     * the context and the image URL.
     */
    ShareManager request;
    public String summary;
    public String imageUrl;
    public String title;
    public IWXAPI wxApi;
    public Handler handler;
    public Tencent tencent = null;
    public String targetUrl;
    public QQShare qqShare = null;

    public abstract boolean canShare();

    public abstract void doShare();

    public abstract void onFailure(int reason);

    protected ShareBase(ShareManager request) {
        this.request = request;
    }

    public final void startShare() {
        new ShareStarter(this).start();
    }
}
