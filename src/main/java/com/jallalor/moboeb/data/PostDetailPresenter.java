/*
 * Fetches one forum post by id, sending no parameters. PostDetailCallback fills the PostDetailBean
 * passed to the constructor, which stays shared with the caller and holds the data once onLoaded
 * fires.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.bean.PostDetailBean;
import com.jallalor.moboeb.util.ApiRequest;

public final class PostDetailPresenter extends BaseLoader {

    PostDetailBean postDetail;
    LoadListener listener = null;
    public PostDetailPresenter(PostDetailBean bean) {
        postDetail = bean;
    }

    public final void loadPostDetail(Context context, long id) {
        if (listener != null)
            listener.onLoadStart();

        ApiRequest.request(context, 0, "https://api.forum.example/forum/api/post/" + id, null, PostDetailBean.class,
                     new PostDetailCallback(this));
    }
    public final void setListener(LoadListener loadListener) {
        listener = loadListener;
    }
}
