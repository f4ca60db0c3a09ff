/*
 * Scrolls the product wall smoothly back to the top when the to-top button is tapped;
 * ScrollOffsetListener hides the button once the wall is near the top.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;

final class ScrollTopClickListener
  implements View.OnClickListener
{
  final HomeContentView homeView;

  ScrollTopClickListener(HomeContentView paramHomeContentView)
  {
    this.homeView = paramHomeContentView;
  }

  public final void onClick(View paramView)
	{
		this.homeView.pictureWallView.smoothScrollTo(0, 0);
	}
}
