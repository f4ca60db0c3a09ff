package com.jallalor.bratavex.unit.mine;

import android.view.View;

/**
 * Reloads the stored messages when the state view's retry is tapped.
 */
final class  RetryClickListener implements View.OnClickListener {
    final MessageActivity activity;

    RetryClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // reads the stored messages again, as onCreate does
        activity.msgView.showLoading();
        new MessageLoader(activity).start();
    }
}
