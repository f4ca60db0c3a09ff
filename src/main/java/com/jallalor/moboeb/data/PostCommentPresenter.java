/*
 * Loads one page of a post's comments and merges it into a PostCommentInfo supplied by the caller,
 * which the presenter edits in place. loadComments sends the request unless one is already in
 * flight, and PostCommentCallback maps the reply to an integer state. handleResult or
 * dispatchEvent then turns that state into data edits and FavorListListener calls. The loading
 * flag is set here and cleared by the callback.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.PostCommentInfo;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.ArrayList;
import java.util.Hashtable;

public final class PostCommentPresenter extends BaseLoader {
    /**
     * Shared with the caller: list, page, total and timestamp are overwritten in place by
     * handleResult.
     */
    private PostCommentInfo comments;
    private Context context;
    boolean loading;
    private FavorListListener listener;
    private final int stateEmpty = 3;
    private final int stateLoaded = 4;
    private final int stateRefreshed = 5;
    private final int stateMoreLoaded = 6;
    private final int stateRefreshFailed = 7;
    private final int stateLoadFailed = 8;
    private final int stateNoComments = 9;
    private final int stateNoMore = 10;
    private final int stateNetworkError = 11;
    public PostCommentPresenter(PostCommentInfo comments, Context context) {
        loading = false;
        this.comments = comments;
        this.context = context;
    }
    public final void notifyState(int state) {
        handleResult(state, null);
    }
    /**
     * Handles only states 5 (onRefreshing) and 7 (onError), both passing the reply bean, which is
     * null after a network error.
     */
    public final void dispatchEvent(int state,
                                    PostCommentInfo commentInfo) {
        if (listener != null)
            switch (state) {
                case stateRefreshed:
                    listener.onRefreshing(commentInfo);
                    break;
                case stateRefreshFailed:
                    listener.onError(commentInfo);
                    break;
            }
    }
    public final void loadComments(
        long postId, int page, long firstPageTime, boolean loadMore) {
        // A call made while a request is in flight is dropped without any listener call.
        if (loading)
            return;
        loading = true;
        Hashtable<String, String> parameters = new Hashtable<String, String>();
        parameters.put("post_id", String.valueOf(postId));
        parameters.put("page", String.valueOf(page));
        // Page 1 always sends 0, and later pages send the caller's firstPageTime; stateLoaded
        // records the first page's timestamp in comments.timestamp.
        if (page == 1)
            parameters.put("first_page_time", "0");
        else
            parameters.put("first_page_time", String.valueOf(firstPageTime));
        if (AppSession.getInstance().isLoggedIn())
            parameters.put("uid", (new StringBuilder()).append(AppSession.getInstance().getUserId()).toString());
        ApiRequest.request(context, 0, "https://api.forum.example/forum/api/post_comment/list", parameters,
                     PostCommentInfo.class, new PostCommentCallback(this, page, loadMore));
    }
    public final void setListener(FavorListListener listListener) {
        listener = listListener;
    }
    public final void handleResult(int state,
                                   PostCommentInfo commentInfo) {
        // With no listener set, no state is applied, including the list edits below.
        if (listener != null)
            switch (state) {
                case stateEmpty:
                    listener.onEmptyPage();
                    break;
                // Replaces the list, creating it if absent, and copies page, total, data.total and
                // timestamp; commentInfo must be non-null here.
                case stateLoaded:
                    comments.page = commentInfo.page;
                    comments.total = commentInfo.total;
                    (comments.data).total = (commentInfo.data).total;
                    if ((comments.data).list == null)
                        (comments.data).list = new ArrayList<>();
                    else
                        (comments.data).list.clear();
                    comments.timestamp = commentInfo.timestamp;
                    ((comments.data).list).addAll((commentInfo.data).list);
                    listener.onPageLoaded();
                    break;
                // Appends the page and updates page and total, leaving timestamp and data.total as
                // the first page set them.
                case stateMoreLoaded:
                    comments.page = commentInfo.page;
                    comments.total = commentInfo.total;
                    ((comments.data).list).addAll((commentInfo.data).list);
                    listener.onMoreLoaded();
                    break;
                case stateLoadFailed:
                    listener.onErrorRetry(null);
                    break;
                // Empties the comments and zeroes page and total before onRefreshEmpty.
                case stateNoComments:
                    comments.page = 0;
                    comments.total = 0;
                    if ((comments.data).list == null)
                        (comments.data).list = new ArrayList<>();
                    else
                        (comments.data).list.clear();
                    listener.onRefreshEmpty();
                    break;
                case stateNoMore:
                    // notifyState passes null, so page and total change only when a reply bean is
                    // given.
                    if (commentInfo != null) {
                        comments.page = commentInfo.page;
                        comments.total = commentInfo.total;
                    }
                    listener.onUnauthorized();
                    break;
                case stateNetworkError:
                    listener.onLoginRequired();
                    break;
            }
    }
}
