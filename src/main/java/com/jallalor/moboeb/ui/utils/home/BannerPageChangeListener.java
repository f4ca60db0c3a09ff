/*
 * Keeps the carousel's dot indicator and HomeContentView.currentBannerIndex in step with the
 * visible page, and records an impression for each page shown.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.widget.ImageView;

import com.jallalor.moboeb.bean.ADBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.PageChangeListener;

import java.util.ArrayList;

final class BannerPageChangeListener implements PageChangeListener
{
  final HomeContentView homeView;
  final ArrayList ads;

  BannerPageChangeListener(HomeContentView paramHomeContentView, ArrayList paramArrayList)
  {
    this.homeView = paramHomeContentView;
    this.ads = paramArrayList;
  }

  @Override
  public final void onPageChanged(int paramInt)
  {
    // Stored on the shared view so that showAds, when it rebuilds the dots, marks the same page as
    // selected.
    this.homeView.currentBannerIndex = paramInt;
    for (int i = 0; i < this.ads.size(); ++i)
    {
      // Expects bannerIndicator to hold at least one child per ad, which holds when showAds builds
      // the dots from this same list.
      ImageView localImageView = (ImageView)this.homeView.bannerIndicator.getChildAt(i);
      if (i == this.homeView.currentBannerIndex)
      {
        localImageView.setBackgroundResource(R.drawable.mobo_banner_point_sel);
      }else{
    	  localImageView.setBackgroundResource(R.drawable.mobo_banner_point_bg);
      }
    }
    // Guards the list lookup. With 3 ads, page 3 or page -1 still updates the dots but records
    // nothing.
    if ((paramInt >= 0) && (paramInt < this.ads.size()))
    {
    	this.homeView.adManager.addAdUGCToDB(this.homeView.appContext, ((ADBean)this.ads.get(paramInt)).id, 0);
    }
  }
}
