/*
 * Tap handler for the placeholder banner page; onClick has an empty body, so taps on the
 * placeholder have no effect.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;

final class EmptyBannerClickListener
  implements View.OnClickListener
{
  final EmptyBannerAdapter adapter;

  EmptyBannerClickListener(EmptyBannerAdapter paramEmptyBannerAdapter)
  {
    this.adapter = paramEmptyBannerAdapter;
  }

  public final void onClick(View paramView)
  {
  }
}
