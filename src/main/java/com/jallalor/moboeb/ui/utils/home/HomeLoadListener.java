/*
 * Maps each ProductListLoader outcome onto HomeContentView. It stops the pull spinner, sets the
 * wall's load state, notifies the adapter, shows error text, and picks the footer state by
 * comparing page with total.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.view.View;

import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.views.waterfallview.LoadState;

/**
 * Loader callbacks. Each but onEmptyPage, which comes when a first page starts loading, ends the
 * pull-to-refresh spinner, and most then set the footer.
 */
final class HomeLoadListener
  implements FavorListListener
{
  final HomeContentView homeView;

  HomeLoadListener(HomeContentView paramHomeContentView)
  {
    this.homeView = paramHomeContentView;
  }

  @Override
  public final void onEmptyPage()
  {
  }

  @Override
  public final void onRefreshing(Object paramObject)
  {
    this.homeView.pullRefreshView.onRefreshComplete();
    // Page 1 failed and the data is cleared, so the wall is laid out anew.
    this.homeView.pictureWallView.setLoadState(LoadState.RESET);
    this.homeView.productAdapter.notifyDataSetChanged();
		// Pages remain while page < total: page 1 of 3 shows the spinner footer, while page 3 of 3
		// hides it.
		if (this.homeView.productList.page < this.homeView.productList.total)
		{
			this.homeView.footerErrorTips.setVisibility(View.INVISIBLE);
			this.homeView.footerLoading.setVisibility(View.VISIBLE);
			this.homeView.pictureWallView.showFooterView(this.homeView.footerView);
    }else{
      this.homeView.pictureWallView.hideFooterView();
    }
		// The error is shown after the footer has been updated.
		ResponseErrorHandler.showResponseError(this.homeView.activity, paramObject);
  }

  @Override
  public final void onRefreshEmpty()
  {
    this.homeView.pullRefreshView.onRefreshComplete();
    // Passes the adapter to resetAdapter instead of setting a load state and notifying the
    // adapter.
    this.homeView.pictureWallView.resetAdapter(this.homeView.productAdapter);
    if (this.homeView.productList.page < this.homeView.productList.total)
    {
      this.homeView.footerErrorTips.setVisibility(View.INVISIBLE);
      this.homeView.footerLoading.setVisibility(View.VISIBLE);
      this.homeView.pictureWallView.showFooterView(this.homeView.footerView);
    }
    else
    {
      this.homeView.pictureWallView.hideFooterView();
    }
  }

  @Override
  public final void onError(Object paramObject)
  {
    this.homeView.pullRefreshView.onRefreshComplete();
    ResponseErrorHandler.showResponseError(this.homeView.activity, paramObject);
    // With pages left, the footer shows the tappable error text, and FooterRetryClickListener then
    // requests page + 1 again.
    if (this.homeView.productList.page < this.homeView.productList.total)
    {
      this.homeView.footerErrorTips.setVisibility(View.VISIBLE);
      this.homeView.footerLoading.setVisibility(View.INVISIBLE);
      this.homeView.pictureWallView.showFooterView(this.homeView.footerView);
    }else{
      this.homeView.pictureWallView.hideFooterView();
    }
  }

  @Override
  public final void onMoreLoaded()
  {
    this.homeView.pullRefreshView.onRefreshComplete();
    // Marked APPEND, unlike REFRESH for a loaded first page and RESET for a failed refresh, before
    // the adapter is notified.
    this.homeView.pictureWallView.setLoadState(LoadState.APPEND);
    this.homeView.productAdapter.notifyDataSetChanged();
    if (this.homeView.productList.page < this.homeView.productList.total)
    {
      this.homeView.footerErrorTips.setVisibility(View.INVISIBLE);
      this.homeView.footerLoading.setVisibility(View.VISIBLE);
      this.homeView.pictureWallView.showFooterView(this.homeView.footerView);
    }else{
      this.homeView.pictureWallView.hideFooterView();
    }
  }

  @Override
  public final void onErrorRetry(Object paramObject)
  {
    // Neither the footer nor the data is touched; only the spinner stops and the error is shown.
    this.homeView.pullRefreshView.onRefreshComplete();
    ResponseErrorHandler.showResponseError(this.homeView.activity, paramObject);
  }

  @Override
  public final void onUnauthorized()
  {
    this.homeView.pullRefreshView.onRefreshComplete();
    // The footer is hidden whatever page and total say.
    this.homeView.pictureWallView.hideFooterView();
  }

  @Override
  public final void onPageLoaded()
  {
    this.homeView.pullRefreshView.onRefreshComplete();
    // REFRESH is set for a loaded first page before the adapter is notified.
    this.homeView.pictureWallView.setLoadState(LoadState.REFRESH);
    this.homeView.productAdapter.notifyDataSetChanged();
    if (this.homeView.productList.page < this.homeView.productList.total)
    {
      this.homeView.footerErrorTips.setVisibility(View.INVISIBLE);
      this.homeView.footerLoading.setVisibility(View.VISIBLE);
      this.homeView.pictureWallView.showFooterView(this.homeView.footerView);
    }else{
      this.homeView.pictureWallView.hideFooterView();
    }
  }

  @Override
  public final void onLoginRequired()
  {
    // Only stops the spinner; the footer keeps its current state.
    this.homeView.pullRefreshView.onRefreshComplete();
  }
}
