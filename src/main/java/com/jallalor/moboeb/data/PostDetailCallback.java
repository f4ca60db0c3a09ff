/*
 * Applies the reply to a post-detail request to the presenter's shared PostDetailBean and reports
 * it to the presenter's listener. When no listener is set, the reply is discarded without touching
 * the bean.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.PostDetailBean;
import com.jallalor.moboeb.util.ResponseListener;

final class PostDetailCallback extends ResponseListener {
    final PostDetailPresenter presenter;
    PostDetailCallback(PostDetailPresenter postDetailPresenter) {
        presenter = postDetailPresenter;
    }
    @Override
    public final void onError(VolleyError error) {
        if (presenter.listener != null)
            presenter.listener.onLoadError(null);
    }
    @Override
    public final void onResponse(Object response) {
        PostDetailBean postDetailInfo = (PostDetailBean)response;
        super.onResponse(postDetailInfo);
        if (presenter.listener != null) {
            // status and desc are copied even for a failed reply, while data is replaced only on
            // status 1000, so a failure keeps the last loaded content.
            if (postDetailInfo != null) {
                presenter.postDetail.status = postDetailInfo.status;
                presenter.postDetail.desc = postDetailInfo.desc;
            }
            if (postDetailInfo == null || postDetailInfo.status != 1000)
                presenter.listener.onLoadError(postDetailInfo);
            else {
                presenter.postDetail.data = postDetailInfo.data;
                presenter.listener.onLoaded(postDetailInfo);
            }
        }
    }
    @Override
    public final void onCache(Object response) {
    }
}
