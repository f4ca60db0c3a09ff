/*
 * Handles a tap on the middle image of the bottom ad row: it opens the action URL of the list's
 * second ADBean and records a click through the ad manager.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;

import com.jallalor.moboeb.bean.ADBean;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

import java.util.ArrayList;

final class SecondAdClickListener
  implements View.OnClickListener
{
  final HomeContentView homeView;
  final ArrayList ads;

	SecondAdClickListener(HomeContentView paramHomeContentView, ArrayList paramArrayList)
  {
    this.homeView = paramHomeContentView;
    this.ads = paramArrayList;
  }

  public final void onClick(View paramView)
  {
    // Index 1 exists because showAds attaches this listener only to lists of three or more ads.
    UrlJumper.jump(this.homeView.activity, ((ADBean)this.ads.get(1)).actionUrl, false);
    this.homeView.adManager.addAdUGCToDB(this.homeView.appContext, ((ADBean)this.ads.get(1)).id, 1);
  }
}
