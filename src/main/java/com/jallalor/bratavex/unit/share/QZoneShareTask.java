/*
 * Runnable that calls Tencent.shareToQzone with the share's activity and prepared Bundle,
 * attaching a new QZoneShareListener to receive the outcome.
 */
package com.jallalor.bratavex.unit.share;

import android.os.Bundle;

final class QZoneShareTask implements Runnable {
    final Bundle params;
    final QZoneShare shareTask;

    QZoneShareTask(QZoneShare qZoneShare, Bundle bundle) {
        this.shareTask = qZoneShare;
        this.params = bundle;
    }

    @Override
    public final void run() {
        this.shareTask.tencent.shareToQzone(this.shareTask.activity, this.params, new QZoneShareListener(this));
    }
}
