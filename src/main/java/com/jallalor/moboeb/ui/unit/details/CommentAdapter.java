/*
 * Feeds the post detail screen's comment list from the activity's commentListBean, which
 * PostCommentListener also prepends to; each row shows the avatar, nickname, text and relative
 * time. Rows are recycled through a CommentViewHolder stored as the view tag.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.imagelib.loader.ImageLoader;
import com.jallalor.moboeb.bean.PostCommentBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.BaseListAdapter2;
import com.jallalor.moboeb.ui.views.ImageOptions;
import com.jallalor.moboeb.ui.views.MCustomImageView;
import com.jallalor.moboeb.util.AppUtils;

// comment list view adapter.
final class CommentAdapter extends BaseListAdapter2 {

    /**
     * Holds the holder of the row bound last. It is reassigned on each getView call, so it is
     * valid only within that call.
     */
    private CommentViewHolder       holder;
    
    final RtextPostDetailActivity activity;

    CommentAdapter(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null data object counts as no rows; data.list itself is assumed non-null once data
        // exists.
        return (this.activity.commentListBean.data == null) ? 0 : this.activity.commentListBean.data.list.size();
    }

    @Override
    public final Object getItem(int position) {
        // Unlike getCount, this reads data.list without a null check, so it may only be called for
        // positions that getCount allowed.
        return this.activity.commentListBean.data.list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated and its child views are looked up once; a recycled row reuses
        // the holder found in its tag.
        if (convertView == null) {
            this.holder = new CommentViewHolder(this.activity);
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.mobo_adapter_comment_item,
                null);
            holder.avatarView = (MCustomImageView) convertView
                .findViewById(R.id.iv_people);
            this.holder.avatarView.setImageOptions(ImageOptions.AVATAR);
            holder.nickView = (TextView) convertView
                .findViewById(R.id.tv_reply_nick);
            holder.contentView = (TextView) convertView
                .findViewById(R.id.tv_reply_content);
            holder.timeView = (TextView) convertView
                .findViewById(R.id.tv_reply_time);
            convertView.setTag(this.holder);
        } else {
            this.holder = (CommentViewHolder) convertView.getTag();
        }

        // Each call reads the activity's current list rather than a copy held here.
        PostCommentBean comment = this.activity.commentListBean.data.list.get(position);

        ImageLoader.getInstance().displayImage(comment.author_icon, this.holder.avatarView);
        this.holder.nickView.setText(comment.author_nick);
        this.holder.contentView.setText(comment.comment);
        this.holder.timeView.setText(AppUtils.formatRelativeTime(comment.added_time));

        return convertView;
    }

}
