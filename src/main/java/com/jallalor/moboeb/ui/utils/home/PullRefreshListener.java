/*
 * On pull-to-refresh, reloads page 1 of the products and starts a background ad fetch, so both
 * products and ads are renewed.
 */
package com.jallalor.moboeb.ui.utils.home;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener
{
  final HomeContentView homeView;

  PullRefreshListener(HomeContentView paramHomeContentView)
  {
    this.homeView = paramHomeContentView;
  }

  @Override
  public final void onRefresh()
  {
    // The third argument is true here, while startLoad and refresh pass false.
    this.homeView.pageLoader.load(0L, 1, true, false);
    new MultiAdFetchThread(homeView).start();
    
  }
}
