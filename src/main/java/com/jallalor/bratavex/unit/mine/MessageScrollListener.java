/*
 * Scroll listener for MessageActivity's list whose two callbacks ignore their arguments, so
 * scrolling triggers no loading and changes no state.
 */
package com.jallalor.bratavex.unit.mine;

import android.widget.AbsListView;

final class  MessageScrollListener implements AbsListView.OnScrollListener {
    final MessageActivity activity;

    MessageScrollListener(MessageActivity activity) {
        this.activity = activity;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
