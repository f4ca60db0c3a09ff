/*
 * Loads pages of the user's favorite products into a bean shared with the caller and reports each
 * outcome to a FavorListListener. loadFavorList sends one GET at a time, guarded by the loading
 * flag. FavorListCallback maps the reply to an action code, and dispatchAction then replaces the
 * list for page 1, appends for later pages, and copies page and total from the reply. setListener
 * must be called first, because every action calls the listener without a null check.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.android.volley.Request;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.FavorListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.ArrayList;
import java.util.Hashtable;

public final class FavorListPresenter extends BaseLoader
{
    /**
     * FavorListCallback passes these codes as bare numbers, so both sides must keep the same
     * values.
     */
    private final int actionShowLoading = 3;
    private final int actionRefreshSuccess = 4;
    private final int actionRefreshFail = 5;
    private final int actionLoadMoreSuccess = 6;
    private final int actionLoadMoreFail = 7;
    private final int actionNetworkError = 8;
    private final int actionEmpty = 9;
    private final int actionNoMore = 10;
    private final int actionHideLoading = 11;

    /**
     * Set when a request goes out and cleared by every result action; codes 3 and 11 leave it as
     * it is.
     */
    private boolean loading = false;
    /**
     * dispatchAction edits this bean in place, so a caller holding the same instance sees each
     * merge.
     */
    private FavorListBean result;
    private FavorListListener listener;

    public FavorListPresenter(FavorListBean data)
    {
        this.result = data;
    }

    public void dispatchAction(int credibility)
    {
        dispatchAction(credibility, null);
    }

    public void dispatchAction(int credibility, FavorListBean result)
    {
        switch (credibility)
        {
            case actionShowLoading:
                listener.onEmptyPage();
                break;
            case actionRefreshSuccess:
                this.result.status = result.status;
                this.result.page = result.page;
                this.result.total = result.total;
                // The shared bean may arrive without a list, so one is created before the copy
                // below.
                if (this.result.data != null)
                {
                    this.result.data.clear();
                }
                else
                {
                    this.result.data = new ArrayList<>();
                }
                this.result.data.addAll(result.data);
                // Keeps the first page's timestamp in the shared bean along with its status, page
                // and total.
                this.result.timestamp = result.timestamp;
                loading = false;
                listener.onPageLoaded();
                break;
            case actionRefreshFail:
                // A failed refresh resets page and total to 0 and empties the list. The result may
                // be null after a transport error and is passed on as it is.
                this.result.page = 0;
                this.result.total = 0;
                this.result.data.clear();
                listener.onRefreshing(result);
                loading = false;
                break;
            case actionLoadMoreSuccess:
                this.result.status = result.status;
                this.result.page = result.page;
                this.result.total = result.total;
                // Appends without clearing, taking page and total from the reply, such as page 2
                // of total 5.
                this.result.data.addAll(result.data);
                listener.onMoreLoaded();
                loading = false;
                break;
            case actionLoadMoreFail:
                listener.onError(result);
                loading = false;
                break;
            case actionNetworkError:
                listener.onErrorRetry(result);
                loading = false;
                break;
            case actionEmpty:
                this.result.page = 0;
                this.result.total = 0;
                this.result.data.clear();
                listener.onRefreshEmpty();
                loading = false;
                break;
            case actionNoMore:
                // Setting page equal to total, for example 4 of 4, marks the list as fully loaded
                // while keeping the items already shown.
                this.result.page = this.result.total;
                listener.onUnauthorized();
                loading = false;
                break;
            case actionHideLoading:
                listener.onLoginRequired();
                break;
            default:
                break;
        }
    }

    public void loadFavorList(Context context, int page, long firstPageTime, boolean silent)
    {
        if (loading)
        {
            // A request is already out, so no second one is sent and the listener hears of it
            // through action 11.
            dispatchAction(actionHideLoading);
            return;
        }
        loading = true;
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("uid", AppSession.getInstance().getUserId() + "");
        params.put("page", String.valueOf(page));
        // Page 1 always sends first_page_time 0. Later pages send the caller's value, so page 3
        // with 1500 sends page=3 and first_page_time=1500.
        if (page == 1)
        {
            params.put("first_page_time", "0");
        }
        else
        {
            params.put("first_page_time", String.valueOf(firstPageTime));
        }
        ApiRequest.request(context, Request.Method.GET,
                "http://product.shop.example/ark_product/api/fav_product/list/",
                params, FavorListBean.class, new FavorListCallback(this, page, silent));
    }

    public void setListener(FavorListListener l)
    {
        this.listener = l;
    }
}
