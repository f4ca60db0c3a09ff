/*
 * Runnable that uploads the prepared Weibo text and the request's image through the WeiboUploader
 * from getInstance, setting a SinaShareCallback first so the result reaches this share.
 */
package com.jallalor.bratavex.unit.share;

import com.jallalor.bratavex.unit.social.WeiboUploader;

final class SinaShareTask implements Runnable {
    final SinaShare shareTask;

    SinaShareTask(SinaShare sinaShare) {
        this.shareTask = sinaShare;
    }

    @Override
    public final void run() {
        WeiboUploader uploader = WeiboUploader.getInstance(this.shareTask.request.activity);
        uploader.setListener(new SinaShareCallback(this));
        uploader.shareToWeibo(this.shareTask.fullText, "SINA", this.shareTask.request.imageUrl);
    }
}
