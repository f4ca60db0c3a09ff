/*
 * When the footer's error text is tapped, swaps it for the loading spinner and asks the loader
 * again for the page after the last loaded one.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;

final class FooterRetryClickListener
  implements View.OnClickListener
{
  final HomeContentView homeView;

  FooterRetryClickListener(HomeContentView paramHomeContentView)
  {
    this.homeView = paramHomeContentView;
  }

  public final void onClick(View paramView)
  {
    this.homeView.footerErrorTips.setVisibility(View.INVISIBLE);
    this.homeView.footerLoading.setVisibility(View.VISIBLE);
    // Passes the stored timestamp and page + 1, the same request the bottom-of-list scroll makes.
    this.homeView.pageLoader.load(this.homeView.productList.timestamp, this.homeView.productList.page + 1, false, false);
  }
}
