package com.jallalor.moboeb.ui.views.waterfallview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Scrolls one column of: header views, the picture wall, and a footer.
 */
public class PictureWallContainerScrollView extends PictureWallScrollView {

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private PictureWallView wallView;
    private ScrollStopListener scrollStopListener;
    /**
     * Reposted on every scroll change, so it runs once the offset has rested for 100 ms.
     */
    private Runnable scrollStopTask = new ContainerScrollRunnable(this);

    public PictureWallContainerScrollView(Context context) {
        super(context);
    }

    /**
     * Builds the content; spacing is the gap between the header and the wall.
     */
    public final void init(PictureWallConfig config, int width, int height, int spacing) {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout = new LinearLayout(getContext());
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setVisibility(View.GONE);
        wallView = new PictureWallView(getContext(), config, this, width, height);

        contentLayout.addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams wallParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wallParams.topMargin = spacing;
        contentLayout.addView(wallView, wallParams);
        contentLayout.addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        removeAllViews();
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollListener = new ContainerScrollListener(this, null);
    }

    @Override
    public final View getContentView() {
        return wallView;
    }

    public final void addHeaderView(View view) {
        headerLayout.addView(view);
    }

    public final void setAdapter(PictureWallAdapter adapter) {
        wallView.bindAdapter(adapter, false);
    }

    /**
     * Binds the adapter again from the top, for data that was replaced.
     */
    public final void resetAdapter(PictureWallAdapter adapter) {
        wallView.bindAdapter(adapter, true);
    }

    /**
     * One of the LoadState modes, for the next notifyDataSetChanged.
     */
    public final void setLoadState(int state) {
        wallView.setDataMode(state);
    }

    public final void showFooterView(View footer) {
        if (footer.getParent() != footerLayout) {
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footerLayout.addView(footer);
        }
        footer.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);
    }

    public final void hideFooterView() {
        footerLayout.setVisibility(View.GONE);
    }

    /**
     * The header changed size: lay out again, then reload the items in the moved window.
     */
    public final void refreshLayout() {
        requestLayout();
        post(new RelayoutRunnable(wallView));
    }

    /**
     * Redraws the shown items in place, e.g. after one card's content changed.
     */
    public final void refresh() {
        wallView.relayoutItems();
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = new ContainerScrollListener(this, listener);
    }

    public final void setScrollStopListener(ScrollStopListener listener) {
        scrollStopListener = listener;
    }

    final void onScrollStop() {
        wallView.updatePosition(getScrollY());
        if (scrollStopListener != null) {
            scrollStopListener.onScrollStop();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(scrollStopTask);
        postDelayed(scrollStopTask, 100);
    }
}
