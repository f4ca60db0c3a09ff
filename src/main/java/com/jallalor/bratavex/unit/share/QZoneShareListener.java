/*
 * Routes the Tencent SDK's result for a Qzone share back to QZoneShare: cancel becomes failure 0,
 * an SDK error becomes failure 2, and completion calls onSuccess on the share's callback.
 */
package com.jallalor.bratavex.unit.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QZoneShareListener implements IUiListener {
    final QZoneShareTask task;

    QZoneShareListener(QZoneShareTask qZoneShareTask) {
        this.task = qZoneShareTask;
    }

    @Override
    public final void onError(UiError e) {
        this.task.shareTask.onFailure(2);
        new StringBuilder("error===>").append(e.errorMessage).append("---").append(e.errorCode);
    }

    @Override
    public final void onComplete(Object response) {
        new StringBuilder("onComplete===>").append(response.toString());
        this.task.shareTask.callback.onSuccess();
    }

    @Override
    public final void onCancel() {
        this.task.shareTask.onFailure(0);
    }
}
