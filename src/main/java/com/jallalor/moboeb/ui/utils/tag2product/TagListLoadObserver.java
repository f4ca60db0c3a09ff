/*
 * Maps tag loader callbacks onto the TagListView. On start the list hides behind a loading
 * message, and on success it reappears with refreshed rows. Unauthorized and failed loads replace
 * the list with the empty or error message. Every callback except onLoadStart ends the
 * pull-to-refresh indicator.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.view.View;

import com.jallalor.moboeb.data.AddressListListener;

final class TagListLoadObserver implements AddressListListener
{

    final TagListView view;

    TagListLoadObserver(TagListView view)
    {
        this.view = view;
    }

    @Override
    public final void onLoadStart()
    {
        this.view.refreshListView.setVisibility(View.INVISIBLE);
        this.view.msgView.showLoading();
    }

    @Override
    public final void onLoaded(Object data)
    {
        this.view.refreshListView.setVisibility(View.VISIBLE);
        this.view.msgView.setVisibility(View.INVISIBLE);
        this.view.refreshListView.onRefreshComplete();
        this.view.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onUnauthorized()
    {
        this.view.refreshListView.setVisibility(View.INVISIBLE);
        this.view.msgView.showEmpty();
        this.view.refreshListView.onRefreshComplete();
        this.view.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Object data)
    {
        this.view.refreshListView.setVisibility(View.INVISIBLE);
        this.view.msgView.showError();
        this.view.refreshListView.onRefreshComplete();
        this.view.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRefreshStart()
    {
        this.view.refreshListView.onRefreshComplete();
    }

    @Override
    public final void onRefreshError(Object data)
    {
        // A failed refresh keeps the list and its old rows visible rather than switching to the
        // error message.
        this.view.refreshListView.onRefreshComplete();
        this.view.adapter.notifyDataSetChanged();
    }

}
