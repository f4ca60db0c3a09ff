/*
 * Handles the server reply to posting one comment. On success, the locally built comment gets its
 * server id and time, is put at the top of the activity's list and scrolled to, and the input is
 * reset. On failure or a network error, the activity shows an error.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.CommentRespInfo;
import com.jallalor.moboeb.bean.PostCommentBean;
import com.jallalor.moboeb.util.ResponseListener;

/**
 * post comment listener.
 */
final class PostCommentListener extends ResponseListener {

    final RtextPostDetailActivity activity;

    final PostCommentBean         comment;

    PostCommentListener(RtextPostDetailActivity activity, PostCommentBean comment) {
        this.activity = activity;
        this.comment = comment;
    }


    @Override
    public final void onResponse(Object t) {
        CommentRespInfo respInfo = (CommentRespInfo) t;
        super.onResponse(respInfo);
        // This runs before the outcome check, so posting ends on success and failure alike;
        // onError does the same.
        this.activity.onPostCommentFinished();

        // Success needs a non-null reply with status 1000 and non-null data; anything else,
        // including a null reply, goes to the error path together with the reply.
        if ((null == respInfo) || (respInfo.status != 1000) || (null == respInfo.data)) {
            this.activity.showPostCommentError(respInfo);
        } else {
            // use server response as the fields for this post
            this.comment.id = respInfo.data.id;
            this.comment.added_time = respInfo.data.added_time;

            // The count is raised and shown before the list changes, so both reflect the new
            // comment.
            this.activity.commentCount++;
            this.activity.updateCommentCount();
            // The newest comment goes to index 0. commentListBean.data must be non-null here, unlike
            // in the adapter's getCount.
            this.activity.commentListBean.data.list.add(0, this.comment);
            this.activity.refreshCommentList();
            // The scroll is posted 300 ms later through the UI handler instead of running right
            // after the list refresh.
            this.activity.uiHandler.postDelayed(new ScrollToCommentRunnable(this), 300L);

            this.activity.resetCommentInput();
            this.activity.commentInput.setText("");
        }
    }

    @Override
    public final void onCache(Object t) {
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.onPostCommentFinished();
        this.activity.showPostCommentError(null);
    }
}
