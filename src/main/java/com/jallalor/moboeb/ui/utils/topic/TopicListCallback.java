/*
 * Turns TopicListHelper results into UI state for TopicListActivity: it ends the pull-to-refresh
 * animation, switches the message view and keeps the adapter and footer in step with the shared
 * topicList. onRefreshEmpty, onPageLoaded, onMoreLoaded and onUnauthorized share one sequence.
 * Each attaches the footer if none is attached, builds the adapter on first use or notifies it,
 * and then removes the footer when page equals total. Errors go to ResponseErrorHandler with the
 * application context.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;

final class TopicListCallback implements FavorListListener {

    final TopicListActivity activity;

    TopicListCallback(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefreshing(Object obj) {
        // Ends the pull animation and shows the message view's error state; the list is left as it
        // was.
        activity.pullRefreshList.onRefreshComplete();
        activity.msgView.showError();
    }

    @Override
    public final void onEmptyPage() {
    }

    @Override
    public final void onRefreshEmpty() {
        // 刷新但是是空的
        activity.pullRefreshList.onRefreshComplete();
        activity.msgView.showEmpty();

        // The footer is attached before the adapter is set on first use, and only when none is
        // attached, so repeated callbacks never stack a second copy.
        if (activity.listView.getFooterViewsCount() == 0) {
            activity.listView.addFooterView(activity.footerView);
        }
        if (activity.adapter == null) {
            // The adapter reads the same topicList instance that was handed to the loader, so
            // later notifyDataSetChanged calls redraw from that shared bean.
            activity.adapter = new TopicListAdapter(activity, activity.topicList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // On the last page, for example page 3 of total 3, the footer just attached is removed
        // again so no loading row shows.
        if (activity.listView.getFooterViewsCount() > 0
                && activity.topicList.page == activity.topicList.total) {
            activity.listView.removeFooterView(activity.footerView);
        }
    }

    @Override
    public final void onPageLoaded() {
        activity.pullRefreshList.onRefreshComplete();
        // Hides the message view while keeping its place in the layout.
        activity.msgView.setVisibility(View.INVISIBLE);
        
        if (activity.listView.getFooterViewsCount() == 0) {
            activity.listView.addFooterView(activity.footerView);
        }
        if (activity.adapter == null) {
            activity.adapter = new TopicListAdapter(activity, activity.topicList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        if (activity.listView.getFooterViewsCount() > 0
                && activity.topicList.page == activity.topicList.total) {
            activity.listView.removeFooterView(activity.footerView);
        }

    }

    @Override
    public final void onMoreLoaded() {
        if (activity.listView.getFooterViewsCount() == 0) {
            activity.listView.addFooterView(activity.footerView);
        }
        if (activity.adapter == null) {
            activity.adapter = new TopicListAdapter(activity, activity.topicList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        if (activity.listView.getFooterViewsCount() > 0
                && activity.topicList.page == activity.topicList.total) {
            activity.listView.removeFooterView(activity.footerView);
        }

    }

    /**
     * Shows the error only, leaving the pull animation, message view and footer as they are.
     */
    @Override
    public final void onError(Object obj) {
        // 错误啊。翻页错误
        ResponseErrorHandler.showResponseError(activity.context, obj);
    }

    @Override
    public final void onUnauthorized() {
        if (activity.listView.getFooterViewsCount() == 0) {
            activity.listView.addFooterView(activity.footerView);
        }
        if (activity.adapter == null) {
            activity.adapter = new TopicListAdapter(activity, activity.topicList);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        if (activity.listView.getFooterViewsCount() > 0
                && activity.topicList.page == activity.topicList.total) {
            activity.listView.removeFooterView(activity.footerView);
        }
    }

    @Override
    public final void onLoginRequired() {
        activity.pullRefreshList.onRefreshComplete();
    }

    @Override
    public final void onErrorRetry(Object obj) {
        // Unlike onError, this also ends the pull animation before the error is shown.
        activity.pullRefreshList.onRefreshComplete();
        // 刷新时出错啊
        ResponseErrorHandler.showResponseError(activity.context, obj);
    }

}
