/*
 * Handles a tap on a top carousel page: it opens the ad's action URL, then records the tap through
 * the ad manager.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;

import com.jallalor.moboeb.bean.ADBean;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class BannerClickListener
  implements View.OnClickListener
{
  final BannerAdapter adapter;
  final ADBean ad;

  BannerClickListener(BannerAdapter paramBannerAdapter, ADBean paramADBean)
  {
    this.adapter = paramBannerAdapter;
    this.ad = paramADBean;
  }

  public final void onClick(View paramView)
  {
	  UrlJumper.jump(this.adapter.homeView.activity, this.ad.actionUrl, false);
	  // The last argument 1 marks a click, while impressions elsewhere in this package are
	  // recorded with 0.
	  this.adapter.homeView.adManager.addAdUGCToDB(this.adapter.homeView.appContext, this.ad.id, 1);
  }
}
