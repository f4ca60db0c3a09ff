/*
 * Fills the top carousel with a single built-in placeholder image; showAds installs this adapter
 * when no top ads are available.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.RecoverImageView;

final class EmptyBannerAdapter extends BaseAdapter{	
	
  final HomeContentView homeView;

  EmptyBannerAdapter(HomeContentView paramHomeContentView)
  {
    this.homeView = paramHomeContentView;
  }

  public final int getCount()
  {
    // Always one page, so the carousel still shows the placeholder.
    return 1;
  }

  public final Object getItem(int paramInt)
  {
    // No data backs the page, hence a null item and an id of 0.
    return null;
  }

  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = new RecoverImageView(this.homeView.activity);
    // Set on every call, including for a recycled view.
    paramView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    ((RecoverImageView)paramView).setImageResource(R.drawable.mobo_banner_def);
    // Each returned view gets the placeholder's click listener in place of any listener it had
    // before.
    paramView.setOnClickListener(new EmptyBannerClickListener(this));
    return paramView;
  }
}
