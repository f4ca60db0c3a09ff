/*
 * Wraps an optional AbsListView scroll listener so that a PictureWallContainerScrollView learns
 * when scrolling comes to rest. Each callback is forwarded to the wrapped listener when one is
 * present. When the state turns idle, the container's onScrollStop runs after that forward.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

import android.widget.AbsListView;

final class ContainerScrollListener implements AbsListView.OnScrollListener {
    final PictureWallContainerScrollView container;
    /**
     * May be null; each callback checks it before forwarding.
     */
    final AbsListView.OnScrollListener wrappedListener;

    ContainerScrollListener(PictureWallContainerScrollView container, AbsListView.OnScrollListener wrappedListener) {
        super();
        this.container = container;
        this.wrappedListener = wrappedListener;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.wrappedListener != null) {
            this.wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.wrappedListener != null) {
            this.wrappedListener.onScrollStateChanged(view, scrollState);
        }
        // Only the idle state triggers onScrollStop; touch-scroll and fling states are only
        // forwarded.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.container.onScrollStop();
        }
    }
}
