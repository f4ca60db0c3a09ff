/*
 * Loads pages of the user's credits history into a bean shared with the caller and reports each
 * outcome to a FavorListListener. loadHistory sends one GET at a time, guarded by the loading
 * flag. CreditsHistoryCallback maps the reply to an action code, which dispatchAction applies:
 * refresh actions replace the list, load-more actions append to it, and the other actions mostly
 * notify the listener. setListener must be called before any action fires, because dispatchAction
 * calls the listener without a null check.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.android.volley.Request;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.CreditsHistoryListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class CreditsHistoryPresenter extends BaseLoader
{
    /**
     * CreditsHistoryCallback passes these codes as bare numbers 3 to 11, so the values on both
     * sides must stay in step.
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
     * True from a send until the callback's action arrives; actions 3 and 11 leave it unchanged.
     */
    private boolean loading = false;
    /**
     * The constructor's bean is edited in place and never replaced, so anyone holding the same
     * instance sees each merge.
     */
    private CreditsHistoryListBean result;
    private FavorListListener listener;

    public CreditsHistoryPresenter(CreditsHistoryListBean data)
    {
        this.result = data;
    }

    public void dispatchAction(int score)
    {
        dispatchAction(score, null);
    }

    public void dispatchAction(int credibility, CreditsHistoryListBean result)
    {
        switch (credibility)
        {
            case actionShowLoading:
                listener.onEmptyPage();
                break;
            case actionRefreshSuccess:
                // Copies the status and replaces the list contents. The result here is the reply
                // bean and must be non-null.
                this.result.status = result.status;
                this.result.data.clear();
                this.result.data.addAll(result.data);
                loading = false;
                listener.onPageLoaded();
                break;
            case actionRefreshFail:
                this.result.data.clear();
                // The shown list is cleared first. The result may be null after a transport error
                // and is passed to the listener as it is.
                listener.onRefreshing(result);
                loading = false;
                break;
            case actionLoadMoreSuccess:
                this.result.status = result.status;
                this.result.data.addAll(result.data);
                loading = false;
                listener.onMoreLoaded();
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
                this.result.data.clear();
                listener.onRefreshEmpty();
                loading = false;
                break;
            case actionNoMore:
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

    public void loadHistory(Context context, long timestamp, boolean silent)
    {
        if (loading)
        {
            // A request is already out, so no second one is sent. The listener hears of it through
            // action 11, and loading stays set.
            dispatchAction(actionHideLoading);
            return;
        }
        loading = true;
        Hashtable<String, String> params = new Hashtable<String, String>();
        // A zero timestamp leaves the parameter out; the callback also reads zero as a first-page
        // load.
        if (timestamp != 0)
        {
            params.put("timestamp", String.valueOf(timestamp));
        }
        ApiRequest.request(context, Request.Method.GET, "http://api.points.example/points/api/credits/history/"
                + AppSession.getInstance().getUserId(),
                params, CreditsHistoryListBean.class, new CreditsHistoryCallback(this, timestamp, silent));
    }

    public void setListener(FavorListListener l)
    {
        this.listener = l;
    }
}
