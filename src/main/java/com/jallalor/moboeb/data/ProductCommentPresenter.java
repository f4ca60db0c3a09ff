/*
 * Holds a ProductCommentInfo supplied by the caller and updates it in place as rating pages for a
 * product arrive. loadComments sends a page request, and ProductCommentCallback turns the reply
 * into an integer state. handleResult applies that state to the shared bean and calls the
 * FavorListListener. A single handleResult covers every state, including failures: 5 empties the
 * comments and calls onRefreshing, 7 calls onError and 8 calls onErrorRetry.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.bean.ProductCommentInfo;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ProductCommentPresenter extends BaseLoader {
    private ProductCommentInfo productComment;
    private boolean loading;
    private FavorListListener listener;
    /**
     * Compile-time constants, usable as the case labels of handleResult.
     */
    private final int stateEmpty = 3;
    private final int stateLoaded = 4;
    private final int stateCleared = 5;
    private final int stateMoreLoaded = 6;
    private final int stateLoadFailed = 7;
    private final int stateRefreshFailed = 8;
    private final int stateNoComments = 9;
    private final int stateNoMore = 10;
    private final int stateNetworkError = 11;
    public ProductCommentPresenter(ProductCommentInfo commentInfo) {
        loading = false;
        productComment = commentInfo;
    }
    public final void notifyState(int state) {
        handleResult(state, null);
    }
    public final void handleResult(int state, ProductCommentInfo commentInfo) {
        // setListener must be called before any reply arrives, because every case other than
        // default calls listener without a null check.
        switch (state) {
            // Replaces the list, creating it if absent, and copies status, page, total, timestamp
            // and data.total; commentInfo must be non-null.
            case stateLoaded:
                productComment.status = commentInfo.status;
                productComment.page = commentInfo.page;
                productComment.total = commentInfo.total;
                if ((productComment.data).list != null)
                    (productComment.data).list.clear();
                else
                    (productComment.data).list = new ArrayList<>();
                (productComment.data).list.addAll((commentInfo.data).list);
                productComment.timestamp = commentInfo.timestamp;
                (productComment.data).total = (commentInfo.data).total;
                loading = false;
                listener.onPageLoaded();
                break;
            // Appends the new page to the existing list and refreshes status, page and total;
            // timestamp and data.total stay as the first page set them.
            case stateMoreLoaded:
                productComment.status = commentInfo.status;
                productComment.page = commentInfo.page;
                productComment.total = commentInfo.total;
                (productComment.data).list.addAll((commentInfo.data).list);
                listener.onMoreLoaded();
                loading = false;
                break;
            case stateLoadFailed:
                listener.onError(null);
                loading = false;
                break;
            case stateRefreshFailed:
                listener.onErrorRetry(null);
                loading = false;
                break;
            case stateEmpty:
                listener.onEmptyPage();
                break;
            // Zeroes page and total and empties any existing list before onRefreshing(null); the
            // passed bean is not read.
            case stateCleared:
                productComment.page = 0;
                productComment.total = 0;
                if ((productComment.data).list != null)
                    (productComment.data).list.clear();
                listener.onRefreshing(null);
                loading = false;
                break;
            case stateNoComments:
                productComment.page = 0;
                productComment.total = 0;
                if ((productComment.data).list != null)
                    (productComment.data).list.clear();
                listener.onRefreshEmpty();
                loading = false;
                break;
            // Only calls onUnauthorized; the bean keeps the data it already has.
            case stateNoMore:
                listener.onUnauthorized();
                loading = false;
                break;
            case stateNetworkError:
                listener.onLoginRequired();
                break;
            default:
                return;
        }
    }
    /**
     * Sends a request on every call with no in-flight check; first_page_time is 0 for page 1 and
     * the caller's firstPageTime otherwise.
     */
    public final void loadComments(Context context,
                                          long productId, int page, long firstPageTime, boolean loadMore) {
        Hashtable<String, String> parameters = new Hashtable<String, String>();
        parameters.put("page", String.valueOf(page));
        if (page == 1)
            parameters.put("first_page_time", "0");
        else
            parameters.put("first_page_time", String.valueOf(firstPageTime));
        ApiRequest.request(context, 0, "https://product.shop.example/ark_product/api/rate/" + productId + "?",
                                 parameters, ProductCommentInfo.class, new ProductCommentCallback(this,
                                                                                                  page, loadMore));
    }
    public final void setListener(FavorListListener listListener) {
        listener = listListener;
    }
}
