/*
 * Caches one comment row's avatar, nickname, content and time views, so CommentAdapter looks them
 * up only when the row is first inflated.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.widget.TextView;

import com.jallalor.moboeb.ui.views.MCustomImageView;

final class CommentViewHolder {

    public MCustomImageView avatarView;

    public TextView      nickView;

    public TextView      contentView;

    public TextView      timeView;
    
    final RtextPostDetailActivity activity;

    CommentViewHolder(RtextPostDetailActivity activity) {
        this.activity = activity;
    }
}
