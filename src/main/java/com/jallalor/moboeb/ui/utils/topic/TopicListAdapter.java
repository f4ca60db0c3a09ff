/*
 * Binds each TopicTitleBean of the shared TopicListBean to a recycled row that shows an image, a
 * title, a date and the favor and comment counts. A row is inflated once, with a
 * TopicListItemHolder stored as its view tag and its content area sized to the full screen width
 * by half of it. Every call rebinds the row, and a tap on a row opens the bean's action URL
 * through TopicListItemClickListener.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.moboeb.bean.TopicListBean;
import com.jallalor.moboeb.bean.TopicListBean.TopicTitleBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MNetImageView;

public final class TopicListAdapter extends BaseAdapter {

    final TopicListActivity activity;

    public TopicListAdapter(TopicListActivity activity, TopicListBean topicList) {
        this.activity = activity;
        this.topicList = topicList;
    }

    /**
     * Its data field is read again on every call, so entries placed in this bean show after
     * notifyDataSetChanged.
     */
    private TopicListBean topicList;

    @Override
    public final int getCount() {
        // Null data counts as zero rows, so getView is only reached once data holds entries.
        return topicList.data == null ? 0 : topicList.data.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the bean; getView reads the bean directly from
        // the list.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        TopicListItemHolder viewHolder;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.mobo_adapter_topic_list_item, null);
            viewHolder = new TopicListItemHolder(activity);
            viewHolder.imageView = (MNetImageView) convertView.findViewById(R.id.img);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_food_title);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_time_desc);
            viewHolder.favorNumView = (TextView) convertView.findViewById(R.id.tv_favor_num);
            viewHolder.commentNumView = (TextView) convertView.findViewById(R.id.tv_comment_num);
            viewHolder.contentLayout = (ViewGroup) convertView.findViewById(R.id.rl_content);
            // 设置背景的大小
            ViewGroup.LayoutParams params = viewHolder.contentLayout.getLayoutParams();
            // Done only when a row is inflated, because recycled rows keep these params. A
            // 1080-pixel screen gives a content area of 1080 by 540.
            params.width = activity.screenWidth;
            params.height = activity.screenWidth / 2;
            viewHolder.contentLayout.setLayoutParams(params);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopicListItemHolder) convertView.getTag();
        }

        // A null entry leaves a recycled row showing whatever it held before.
        TopicTitleBean bean = topicList.data.get(position);
        if (bean != null) {

            viewHolder.imageView.setImageUrl(bean.image);
            viewHolder.titleView.setText(bean.title);
            viewHolder.dateView.setText(bean.date);
            // 如果num是0的话，那么就不显示
            if (bean.hot_num > 0) {
                viewHolder.favorNumView.setVisibility(View.VISIBLE);
                viewHolder.favorNumView.setText(String.valueOf(bean.hot_num) + "  ");
            } else {
                // INVISIBLE keeps the count's space in the layout. Both branches set visibility
                // because a recycled row may have been hidden for an earlier bean.
                viewHolder.favorNumView.setVisibility(View.INVISIBLE);
            }
            if (bean.comment_num > 0) {
                viewHolder.commentNumView.setVisibility(View.VISIBLE);
                viewHolder.commentNumView.setText(String.valueOf(bean.comment_num) + "  ");
            } else {
                viewHolder.commentNumView.setVisibility(View.INVISIBLE);
            }
            // Replaced on every bind, so a recycled row always opens the bean it currently shows.
            convertView.setOnClickListener(new TopicListItemClickListener(TopicListAdapter.this, bean));
        }
        return convertView;
    }

}
