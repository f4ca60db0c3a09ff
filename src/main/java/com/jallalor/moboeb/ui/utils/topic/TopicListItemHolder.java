/*
 * Caches the child views of one topic row, so TopicListAdapter looks them up once per inflated row
 * and reuses them when the row is recycled.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.moboeb.ui.views.MNetImageView;

final class TopicListItemHolder {
    final TopicListActivity activity;

    TopicListItemHolder(TopicListActivity activity) {
        this.activity = activity;
    }

    MNetImageView imageView;

    TextView titleView;

    TextView dateView;

    TextView favorNumView;

    TextView commentNumView;

    ViewGroup contentLayout;
}
