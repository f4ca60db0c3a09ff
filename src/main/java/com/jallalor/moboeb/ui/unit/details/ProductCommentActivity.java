/*
 * Shows a product's comments page by page in a pull-to-refresh list. The presenter is given the
 * same ProductCommentInfo that the adapter reads. It reports back through the FavorListListener
 * callbacks, which stop the refresh animation, switch the message view between loading, error,
 * empty and hidden, and redraw the list. Pull-to-refresh, the first load and the error view's
 * retry all ask for page 1 with timestamp 0. Scrolling to the end asks for the next page with the
 * stored timestamp.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductCommentBean;
import com.jallalor.moboeb.bean.ProductCommentInfo;
import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.data.ProductCommentPresenter;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.ui.views.ImageOptions;
import com.jallalor.moboeb.ui.views.MCustomImageView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

/**
 * 商品的全部评论, 分页加载 (extra product_id)。
 */
public class ProductCommentActivity extends EFragmentActivity implements FavorListListener, OnRefreshListener,
        AbsListView.OnScrollListener, View.OnClickListener {
    private long productId;
    /**
     * Shared with the presenter; its page, total and timestamp decide whether and how the next
     * page is requested.
     */
    private ProductCommentInfo commentInfo = new ProductCommentInfo();
    private ProductCommentPresenter presenter;
    private PullToRefreshListView refreshView;
    private MSGView msgView;
    private CommentListAdapter adapter = new CommentListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobo_activity_product_comment);
        productId = IntentExtras.getLongExtra(getIntent(), "product_id");
        findViewById(R.id.btn_back).setOnClickListener(this);
        msgView = (MSGView) findViewById(R.id.msg_view);
        msgView.setOnErrorClickListener(this);
        refreshView = (PullToRefreshListView) findViewById(R.id.comment_prl);
        refreshView.setOnRefreshListener(this);
        ListView listView = refreshView.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        presenter = new ProductCommentPresenter(commentInfo);
        presenter.setListener(this);
        msgView.showLoading();
        // The first load asks for page 1 with timestamp 0 and a last argument of false, as every
        // reload of page 1 does.
        presenter.loadComments(this, productId, 1, 0L, false);
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the message view's error view use this listener, so any other
        // view here is a retry tap.
        if (v.getId() == R.id.btn_back) {
            finish();
        } else {
            msgView.showLoading();
            presenter.loadComments(this, productId, 1, 0L, false);
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the retry path, this leaves the message view as it is.
        presenter.loadComments(this, productId, 1, 0L, false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= adapter.getCount() - 1
                && commentInfo.page < commentInfo.total) {
            // For example, on page 2 of 5 with the last row visible once scrolling stops, page 3
            // is requested with the current timestamp and true. On page 5 of 5 nothing is
            // requested.
            presenter.loadComments(this, productId, commentInfo.page + 1, commentInfo.timestamp, true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Called for a whole page, unlike onMoreLoaded, which only redraws the list after an appended
     * page.
     */
    @Override
    public void onPageLoaded() {
        refreshView.onRefreshComplete();
        msgView.hide();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreLoaded() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshing(Object data) {
        refreshView.onRefreshComplete();
        adapter.notifyDataSetChanged();
        // The list is still redrawn before the error view is shown.
        msgView.showError();
    }

    @Override
    public void onRefreshEmpty() {
        refreshView.onRefreshComplete();
        adapter.notifyDataSetChanged();
        msgView.showEmpty();
    }

    @Override
    public void onError(Object error) {
        ResponseErrorHandler.showResponseError(this, error);
    }

    @Override
    public void onErrorRetry(Object error) {
        ResponseErrorHandler.showResponseError(this, error);
    }

    @Override
    public void onEmptyPage() {
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void onLoginRequired() {
    }

    final class CommentListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Assumes commentInfo.data.list is never null, since the list may ask for its size
            // before any page has loaded.
            return commentInfo.data.list.size();
        }

        @Override
        public Object getItem(int position) {
            return commentInfo.data.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, because rows have no stable ids of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Avatar image options are set only when a row is inflated. Recycled rows keep
                // them, and only the URL and the texts are rebound below.
                convertView = LayoutInflater.from(ProductCommentActivity.this).inflate(R.layout.mobo_adapter_comment_item2, parent, false);
                ((MCustomImageView) convertView.findViewById(R.id.iv_people)).setImageOptions(ImageOptions.AVATAR);
            }
            ProductCommentBean comment = commentInfo.data.list.get(position);
            ((MCustomImageView) convertView.findViewById(R.id.iv_people)).setImageUrl(comment.icon);
            ((TextView) convertView.findViewById(R.id.tv_reply_nick)).setText(comment.user_nick);
            ((TextView) convertView.findViewById(R.id.tv_reply_time)).setText(comment.date);
            ((TextView) convertView.findViewById(R.id.tv_reply_content)).setText(comment.content);
            return convertView;
        }
    }
}
