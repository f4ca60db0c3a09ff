/*
 * Turns the reply to one favorites-list request into a single action code on FavorListPresenter.
 * Page 1 picks the refresh actions and any other page picks the load-more actions. When silent is
 * set, failures go to the network-error action instead. Every path, including transport errors,
 * dispatches exactly one action, and each of those actions clears the presenter's loading flag.
 * Cached replies are ignored.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.FavorListBean;
import com.jallalor.moboeb.util.ResponseListener;

final class FavorListCallback extends ResponseListener
{
    final FavorListPresenter presenter;
    /**
     * When true, failures map to action 8 whatever the page; replies with status 1000 or 1020 do
     * not consult it.
     */
    final boolean silent;
    /**
     * Page 1 is the refresh case. This matches loadFavorList, which sends first_page_time 0 only
     * for page 1.
     */
    final int page;


    FavorListCallback(FavorListPresenter presenter, int page, boolean silent)
    {
        this.presenter = presenter;
        this.page = page;
        this.silent = silent;
    }

    @Override
    public void onCache(Object response)
    {
    }

    @Override
    public void onError(VolleyError error)
    {
        // A transport failure has no bean to pass, so the presenter receives null.
        if (silent)
        {
            this.presenter.dispatchAction(8);
        }
        else
        {
            if (page == 1)
            {
                this.presenter.dispatchAction(5);
            }
            else
            {
                this.presenter.dispatchAction(7);
            }
        }
    }

    @Override
    public void onResponse(Object response)
    {
        FavorListBean data = (FavorListBean) response;
        super.onResponse(data);
        if (data != null)
        {
            if (data.status == 1000)
            {
                if (page == 1)
                {
                    // A status 1000 first page with a null or empty list becomes action 9, which
                    // resets paging and clears the list. With items it becomes action 4, which
                    // replaces the list.
                    if (data.data != null && data.data.size() > 0)
                    {
                        this.presenter.dispatchAction(4, data);
                    }
                    else
                    {
                        this.presenter.dispatchAction(9);
                    }
                }
                else
                {
                    // Pages after the first are appended through action 6 even when empty; for
                    // example, page 3 with status 1020 instead dispatches 10.
                    this.presenter.dispatchAction(6, data);
                }
            }
            else if (data.status == 1020)//empty data
            {
                if (page == 1)
                {
                    this.presenter.dispatchAction(9);
                }
                else
                {
                    this.presenter.dispatchAction(10);
                }
            }
            else
            {
                // Any other status is a failure, and the reply bean is forwarded with the chosen
                // failure action.
                if (silent)
                {
                    this.presenter.dispatchAction(8, data);
                }
                else
                {
                    if (page == 1)
                    {
                        this.presenter.dispatchAction(5, data);
                    }
                    else
                    {
                        this.presenter.dispatchAction(7, data);
                    }
                }
            }
        }
        else
        {
            if (silent)
            {
                this.presenter.dispatchAction(8);
            }
            else
            {
                if (page == 1)
                {
                    this.presenter.dispatchAction(5);
                }
                else
                {
                    this.presenter.dispatchAction(7);
                }
            }
        }
    }
}
