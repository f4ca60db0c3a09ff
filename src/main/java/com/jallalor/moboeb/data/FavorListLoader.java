/*
 * Keeps a FavorListBean in step with paged list requests and reports what happened to a
 * FavorListListener. loadPage sends the request, and FavorListCallback2 answers by calling
 * dispatchActionWithData with an action code. That method updates the held list, clears the
 * loading flag and calls the matching listener method. A listener must be set before the first
 * dispatch, since every case calls it without a null check.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.FavorListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class FavorListLoader extends BaseLoader {
    private final int actionEmptyPage = 3;
    private final int actionLoaded = 4;
    private final int actionRefreshStart = 5;
    private final int actionMoreLoaded = 6;
    private final int actionError = 7;
    private final int actionRetry = 8;
    private final int actionRefreshEmpty = 9;
    private final int actionUnauthorized = 10;
    private final int actionLogin = 11;
    private FavorListBean favorList;
    private FavorListListener listener;
    /**
     * True from loadPage until the next dispatch other than 3 or 11, so only one page request runs
     * at a time.
     */
    private boolean loading;

    public FavorListLoader(FavorListBean list) {
        this.favorList = list;
    }

    public final void dispatchAction(int action) {
        dispatchActionWithData(action, null);
    }

    public final void dispatchActionWithData(int action, FavorListBean data) {
        // Every code but 3 (loading shown) and 11 (busy) ends the running request.
        if (action != 3 && action != 11) {
            this.loading = false;
        }
        switch (action) {
            case 3:
                this.listener.onEmptyPage();
                return;
            // Code 4 replaces the held list with the reply's items and copies status, page, total
            // and timestamp; data must be non-null.
            case 4:
                this.favorList.status = data.status;
                this.favorList.page = data.page;
                this.favorList.total = data.total;
                this.favorList.data.clear();
                this.favorList.timestamp = data.timestamp;
                this.favorList.data.addAll(data.data);
                this.listener.onPageLoaded();
                return;
            // Codes 5 and 9 both reset page and total to 0 and empty the list; they differ only in
            // the listener method called.
            case 5:
                this.favorList.page = 0;
                this.favorList.total = 0;
                this.favorList.data.clear();
                this.listener.onRefreshing(data);
                return;
            // Code 6 appends without clearing and leaves the earlier timestamp in place.
            case 6:
                this.favorList.status = data.status;
                this.favorList.page = data.page;
                this.favorList.total = data.total;
                this.favorList.data.addAll(data.data);
                this.listener.onMoreLoaded();
                return;
            case 7:
                this.listener.onError(data);
                return;
            case 8:
                this.listener.onErrorRetry(data);
                return;
            case 9:
                this.favorList.page = 0;
                this.favorList.total = 0;
                this.favorList.data.clear();
                this.listener.onRefreshEmpty();
                return;
            case 10:
                this.favorList.page = this.favorList.total;
                this.listener.onUnauthorized();
                return;
            case 11:
                this.listener.onLoginRequired();
                return;
            // Unknown codes are ignored, but the loading flag has already been cleared above.
            default:
                return;
        }
    }

    public final void loadPage(Context context, int page, long timestamp, boolean refresh) {
        // A second call while loading dispatches 11, which keeps loading set and sends no request.
        if (this.loading) {
            dispatchAction(11);
            return;
        }
        this.loading = true;
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put("uid", "" + AppSession.getInstance().getUserId());
        hashtable.put("page", String.valueOf(page));
        // Page 1 always sends first_page_time "0" and ignores timestamp. Later pages send the
        // caller's value; for example, page 2 with timestamp 1500 sends "1500".
        if (page == 1) {
            hashtable.put("first_page_time", "0");
        } else {
            hashtable.put("first_page_time", String.valueOf(timestamp));
        }
        ApiRequest.request(context, 0, "http://product.shop.example/ark_product/api/browse_product/list?", hashtable, FavorListBean.class, new FavorListCallback2(this, page, refresh));
    }

    public final void setListener(FavorListListener favorListListener) {
        this.listener = favorListListener;
    }
}
