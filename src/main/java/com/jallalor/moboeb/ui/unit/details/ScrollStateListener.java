/*
 * Loads further comment pages as the list scrolls and refreshes the adapter. onScroll records the
 * visible range. The scroll-state handler requests the next page once the last visible position
 * reaches the loaded item count, as long as page is still below total.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener
{
  final RtextPostDetailActivity activity;
  
  ScrollStateListener(RtextPostDetailActivity activity) {
	  this.activity = activity;
  }
  
  @Override
  public void onScrollStateChanged(AbsListView arg1, int scrollState)
  {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
    {
      // Example: first visible 8 with 5 items visible gives lastVisibleItem 13. With 12 loaded
      // comments and page below total, the next page is requested, unless a fling has already
      // requested it.
      if ((this.activity.commentListBean.page < this.activity.commentListBean.total) && (this.activity.lastVisibleItem >= this.activity.commentListBean.data.list.size()))
      {
        if (!this.activity.isFlingLoading)
          this.activity.loadComments(1 + this.activity.commentListBean.page);
      }
      else
      {
        this.activity.commentAdapter.notifyDataSetChanged();
      }
      // Cleared on every idle state so that the next fling can start a load again.
      this.activity.isFlingLoading = false;
    }
    else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
    {
      if ((this.activity.commentListBean.page < this.activity.commentListBean.total) && (this.activity.lastVisibleItem >= this.activity.commentListBean.data.list.size()))
      {
        this.activity.loadComments(1 + this.activity.commentListBean.page);
        // The flag stops the idle state after this fling from requesting the same page a second
        // time.
        this.activity.isFlingLoading = true;
      }
    }
    else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
    {
      this.activity.onTouchScrollStarted();
      this.activity.commentAdapter.notifyDataSetChanged();
    }
  }

@Override
public void onScroll(AbsListView view, int firstVisibleItem,
		int visibleItemCount, int totalItemCount) {
	this.activity.firstVisibleItem = firstVisibleItem;
	// One past the last visible position.
	this.activity.lastVisibleItem = (firstVisibleItem + visibleItemCount);
}
}
