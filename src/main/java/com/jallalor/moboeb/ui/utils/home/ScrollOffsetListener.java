/*
 * When the wall stops scrolling past one screen height, shows the to-top button and stops carousel
 * autoplay; otherwise it hides the button and resumes autoplay. It also fades in the search bar
 * background as the scroll offset grows.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;

import com.jallalor.moboeb.ui.views.waterfallview.ScrollStopListener;

final class ScrollOffsetListener
  implements ScrollStopListener
{
  final HomeContentView homeView;

  ScrollOffsetListener(HomeContentView paramHomeContentView)
  {
    this.homeView = paramHomeContentView;
  }

  @Override
  public final void onScrollStop()
	{
    int i = this.homeView.pictureWallView.getScrollY();
		// On a 1920 px tall screen, coming to rest at 2000 px shows the button and stops autoplay.
		if (i > this.homeView.appContext.getResources().getDisplayMetrics().heightPixels)
		{
			if (this.homeView.scrollTopButton.getVisibility() != View.VISIBLE)
				this.homeView.scrollTopButton.setVisibility(View.VISIBLE);
			if (this.homeView.topAdView != null)
				this.homeView.topAdView.stopAutoPlay();
		}else{
	      if (this.homeView.scrollTopButton.getVisibility() != View.GONE)
	    	  this.homeView.scrollTopButton.setVisibility(View.GONE);
	      if (this.homeView.topAdView != null)
	    	  this.homeView.topAdView.resumeAutoPlay();
	    }
		float f;
		// At the top or above it, the background is fully transparent.
		if (i <= 0)
			this.homeView.searchHitView.setBackgroundAlpha(0.0F);
		else{
			// Alpha grows linearly over two nav bar heights and is capped at 0.9. With a 150 px
			// bar, a 150 px scroll gives 0.5, and 270 px or more gives 0.9.
			f = i / (2.0F * this.homeView.navBarHeight);
			if (f > 0.9F)
		        f = 0.9F;
			this.homeView.searchHitView.setBackgroundAlpha(f);
		}
	}
}
