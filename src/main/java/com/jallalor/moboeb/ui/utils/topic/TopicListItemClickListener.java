/*
 * Opens a topic's action_url through UrlJumper when its row is tapped, using the activity reached
 * through the adapter; the third argument is false here.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;
import android.view.View.OnClickListener;

import com.jallalor.moboeb.bean.TopicListBean.TopicTitleBean;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class TopicListItemClickListener implements OnClickListener {

    final TopicListAdapter adapter;

    final TopicTitleBean bean;

    TopicListItemClickListener(TopicListAdapter adapter, TopicTitleBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View arg0) {
        UrlJumper.jump(adapter.activity.activity, bean.action_url, false);
    }

}
