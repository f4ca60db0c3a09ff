/*
 * Reacts to the product wall's scroll state. When scrolling comes to rest at the bottom it
 * requests the next page, and it pauses image loading while scrolling and resumes it at rest.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.widget.AbsListView;

import com.jallalor.imagelib.loader.ImageLoader;

final class ContentScrollListener implements AbsListView.OnScrollListener
{
  final HomeContentView homeView;

  ContentScrollListener(HomeContentView paramHomeContentView)
  {
    this.homeView = paramHomeContentView;
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

	public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
	  // load the next page once scrolled to the bottom
	  if (paramInt == 0 && homeView.pictureWallView.getChildAt(0).getMeasuredHeight() == homeView.pictureWallView.getScrollY() + homeView.pictureWallView.getHeight()){
		  // The bottom is reached when the first child's measured height equals the scroll offset
		  // plus the view height. page and total come from productList, so page 2 of 5 requests
		  // page 3 with the stored timestamp.
		  if (homeView.productList.page < homeView.productList.total)
			  homeView.pageLoader.load(homeView.productList.timestamp, homeView.productList.page + 1, false, false);
	  }
    // 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states, so images load only while
    // the list is at rest.
    switch (paramInt){
    case 0:
    	ImageLoader.getInstance().resume();
    	break;
    case 1:
    	ImageLoader.getInstance().pause();
        break;
    case 2:
    	ImageLoader.getInstance().pause();
        break;
    }
  }
}
