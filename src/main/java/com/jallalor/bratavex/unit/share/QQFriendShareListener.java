/*
 * Adapts the Tencent SDK's UI listener to the QQ friend share: a cancel is reported as failure 0,
 * an SDK error as failure 2, and completion as success on the share's callback.
 */
package com.jallalor.bratavex.unit.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QQFriendShareListener implements IUiListener {
    final QQFriendShareTask task;

    QQFriendShareListener(QQFriendShareTask qqFriendShareTask) {
        this.task = qqFriendShareTask;
    }

    @Override
    public final void onCancel() {
        this.task.shareTask.onFailure(0);
    }

    @Override
    public final void onError(UiError uiError) {
        this.task.shareTask.onFailure(2);
    }

    @Override
    public final void onComplete(Object response) {
        this.task.shareTask.callback.onSuccess();
    }
}
