package com.jallalor.bratavex.unit.mine;

import android.view.View;

/**
 * Forwards a click to retry() on the activity's msgView.
 */
final class  RetryClickListener implements View.OnClickListener {
    final MessageActivity activity;

    RetryClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.// scratch
    }
}
