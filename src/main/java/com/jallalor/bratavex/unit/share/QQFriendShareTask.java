/*
 * Runnable that hands the prepared Bundle to Tencent.shareToQQ on the handler's thread, using the
 * request's activity and a new QQFriendShareListener for the result.
 */
package com.jallalor.bratavex.unit.share;

import android.os.Bundle;

final class QQFriendShareTask implements Runnable {
    final Bundle params;
    final QQFriendShare shareTask;

    QQFriendShareTask(QQFriendShare qqFriendShare, Bundle bundle) {
        this.shareTask = qqFriendShare;
        this.params = bundle;
    }

    @Override
    public final void run() {
        this.shareTask.tencent.shareToQQ(this.shareTask.request.activity, this.params, new QQFriendShareListener(this));
    }
}
