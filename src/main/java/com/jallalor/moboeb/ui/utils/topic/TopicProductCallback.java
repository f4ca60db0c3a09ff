/*
 * Turns TopicProductsHelper results into UI state for TopicProductActivity: the wall's visibility,
 * the message view, the scroll view's load state and the footer. Most callbacks first end the
 * pull-to-refresh animation and then choose the footer from hasMorePages. The footer shows
 * progress when another page exists, error text after onError, and is hidden when no pages remain
 * or on onUnauthorized. A first page hands the adapter back through resetAdapter, while
 * onMoreLoaded marks the state APPEND before notifying the same adapter.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.view.View;

import com.jallalor.moboeb.bean.TopicProductListBean.TopicTitleBean;
import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.views.waterfallview.LoadState;

final class TopicProductCallback implements FavorListListener {

    final TopicProductActivity activity;

    TopicProductCallback(TopicProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefreshing(Object obj) {
        // Hides the wall behind the error view, resets the load state and redraws the adapter. It
        // still shows the footer's progress row when more pages exist, and the error message is
        // raised last.
        activity.pullRefreshWall.onRefreshComplete();

        activity.pullRefreshWall.setVisibility(View.INVISIBLE);
        activity.msgView.showError();
        activity.scrollView.setLoadState(LoadState.RESET);
        activity.productAdapter.notifyDataSetChanged();

        if (activity.productLoader.hasMorePages()) {
            activity.footerErrorTips.setVisibility(View.INVISIBLE);
            activity.footerMoreProgress.setVisibility(View.VISIBLE);
            activity.scrollView.showFooterView(activity.footerView);
        } else {
            activity.scrollView.hideFooterView();
        }
        ResponseErrorHandler.showResponseError(activity.activity, obj);
    }

    @Override
    public final void onEmptyPage() {
        // Keeps the loading message up and the wall hidden; the pull animation is not ended here.
        activity.pullRefreshWall.setVisibility(View.INVISIBLE);
        activity.msgView.showLoading();
    }

    @Override
    public final void onRefreshEmpty() {
        // 刷新后已经没有数据啊
        activity.pullRefreshWall.onRefreshComplete();
        activity.pullRefreshWall.setVisibility(View.INVISIBLE);
        activity.msgView.showEmpty();
        // Same steps as onRefreshing, except that the message view shows the empty state and no
        // error message is raised.
        activity.scrollView.setLoadState(LoadState.RESET);
        activity.productAdapter.notifyDataSetChanged();

        if (activity.productLoader.hasMorePages()) {
            activity.footerErrorTips.setVisibility(View.INVISIBLE);
            activity.footerMoreProgress.setVisibility(View.VISIBLE);
            activity.scrollView.showFooterView(activity.footerView);
        } else {
            activity.scrollView.hideFooterView();
        }
    }

    @Override
    public final void onPageLoaded() {
        // Relies on data.topic being set by the result; the banner URL is taken from it before the
        // wall is shown.
        TopicTitleBean topicBean = activity.productList.data.topic;
        activity.bannerImage.setImageUrl(topicBean.image);

        activity.pullRefreshWall.onRefreshComplete();

        // Update the UI controls.
        activity.pullRefreshWall.setVisibility(View.VISIBLE);
        activity.msgView.setVisibility(View.INVISIBLE);
        // Hands the adapter back to the scroll view through resetAdapter, instead of the APPEND
        // state and notify used for later pages.
        activity.scrollView.resetAdapter(activity.productAdapter);

        if (activity.productLoader.hasMorePages()) {
            activity.footerErrorTips.setVisibility(View.INVISIBLE);
            activity.footerMoreProgress.setVisibility(View.VISIBLE);
            activity.scrollView.showFooterView(activity.footerView);
        } else {
            activity.scrollView.hideFooterView();
        }

    }

    @Override
    public final void onMoreLoaded() {

        activity.pullRefreshWall.onRefreshComplete();

        // Update the UI controls.
        activity.scrollView.setLoadState(LoadState.APPEND);
        activity.productAdapter.notifyDataSetChanged();

        if (activity.productLoader.hasMorePages()) {
            // 加载下一页数据
            activity.footerErrorTips.setVisibility(View.INVISIBLE);
            activity.footerMoreProgress.setVisibility(View.VISIBLE);
            activity.scrollView.showFooterView(activity.footerView);
        } else {
            activity.scrollView.hideFooterView();
        }

    }

    @Override
    public final void onError(Object obj) {

        // Update the UI controls.
        activity.pullRefreshWall.onRefreshComplete();

        // The error reaches the user before the footer switches to the tappable error text.
        ResponseErrorHandler.showResponseError(activity.activity, obj);

        if (activity.productLoader.hasMorePages()) {
            // The error text lets a tap retry the page through TopicProductFooterRetryListener.
            activity.footerErrorTips.setVisibility(View.VISIBLE);
            activity.footerMoreProgress.setVisibility(View.INVISIBLE);
            activity.scrollView.showFooterView(activity.footerView);
        } else {
            activity.scrollView.hideFooterView();
        }
    }

    @Override
    public final void onUnauthorized() {

        activity.pullRefreshWall.onRefreshComplete();

        // The footer is removed whatever hasMorePages says, and no message is shown.
        activity.scrollView.hideFooterView();
    }

    @Override
    public final void onLoginRequired() {
        activity.pullRefreshWall.onRefreshComplete();
    }

    @Override
    public final void onErrorRetry(Object obj) {

        // Only ends the animation and reports the error; the wall, footer and load state stay as
        // they are.
        activity.pullRefreshWall.onRefreshComplete();
        ResponseErrorHandler.showResponseError(activity.activity, obj);
    }
}
