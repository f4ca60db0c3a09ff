/*
 * Posted by PostCommentListener after a new comment is added; selects position 1 in the activity's
 * comment list view.
 */
package com.jallalor.moboeb.ui.unit.details;

final class ScrollToCommentRunnable implements Runnable {
    final PostCommentListener listener;

    ScrollToCommentRunnable(PostCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.commentListView.setSelection(1);
    }
}
