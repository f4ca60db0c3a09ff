/*
 * Upload listener for SinaShareTask: a successful upload reports success on the share's callback,
 * and a failed one goes through SinaShare.onFailure with reason 400.
 */
package com.jallalor.bratavex.unit.share;

import com.jallalor.bratavex.unit.social.WeiboUploadListener;

final class SinaShareCallback implements WeiboUploadListener {
    final SinaShareTask task;

    SinaShareCallback(SinaShareTask sinaShareTask) {
        this.task = sinaShareTask;
    }

    @Override
    public final void onUploadSuccess() {
        this.task.shareTask.callback.onSuccess();
    }

    @Override
    public final void onUploadFailure() {
        this.task.shareTask.onFailure(400);
    }
}
