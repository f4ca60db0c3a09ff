/*
 * Requests search suggestions for a keyword, cancelling the previous request before each new
 * search. searchSuggest reports state 1 (onLoadStart) and then sends the request.
 * SearchSuggestCallback later calls dispatchResult, which maps the state to an AddressListListener
 * call.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;

import com.android.volley.Request;
import com.jallalor.moboeb.bean.SearchMendListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class SearchSuggestPresenter extends BaseLoader {
    /**
     * dispatchResult matches these values as literals rather than through these names.
     */
    private final int stateLoading = 1;
    private final int stateLoaded = 2;
    private final int stateFailed = 3;
    private final int stateEmpty = 4;
    private final int stateCleared = 6;
    private Activity activity;
    private AddressListListener listener = null;
    private Request request;

    public SearchSuggestPresenter(Activity act) {
        activity = act;
    }
    /**
     * Requires setListener first, since each case calls listener directly; unknown states do
     * nothing. State 2 with a null bean falls back to onError(null).
     */
    public final void dispatchResult(int state, SearchMendListBean mendInfo) {
            switch (state) {
                case 1:
                    listener.onLoadStart();
                    break;
                case 2:
                    if (mendInfo != null)
                        listener.onLoaded(mendInfo);
                    else
                        listener.onError(null);
                    break;
                case 6:
                    listener.onRefreshStart();
                    break;
                case 3:
                    listener.onError(mendInfo);
                    break;
                case 4:
                    listener.onUnauthorized();
                    break;
            }
    }
    public final void setListener(AddressListListener addressListListener) {
        listener = addressListListener;
    }
    public final void searchSuggest(String keyword) {
        // a new keyword supersedes any suggestion request still in flight
        if (request != null)
            request.cancel();
        dispatchResult(1, null);
        Hashtable<String, String> parameters = new Hashtable<String, String>();
        parameters.put("keyword", keyword);
        // The returned Request is kept so the next search can cancel it, and Volley skips delivery
        // for a request cancelled before its response is delivered.
        request = ApiRequest.request(
            activity, 0, "https://product.shop.example/ark_product/api/search/suggest?", parameters, SearchMendListBean.class,
            new SearchSuggestCallback(this));
    }
}
