package com.jallalor.bratavex.unit.mine;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

/**
 * Refresh callback tied to MessageActivity; a pull reads the stored messages again.
 */
final class  MessageRefreshListener implements OnRefreshListener {
    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        new MessageLoader(activity).start();
    }
}
