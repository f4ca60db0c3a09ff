/*
 * Hides the search bar while the user pulls the wall down, and shows it again when the pull ends.
 */
package com.jallalor.moboeb.ui.utils.home;

import com.jallalor.moboeb.ui.views.pull.PullStateCallback;

final class PullStateListener
  implements PullStateCallback
{
  final HomeContentView homeView;

  PullStateListener(HomeContentView paramHomeContentView)
  {
    this.homeView = paramHomeContentView;
  }

  @Override
  public final void onPullStarted()
  {
    this.homeView.searchHitView.hide();
  }

  @Override
  public final void onPullFinished()
  {
    this.homeView.searchHitView.show();
  }
}
