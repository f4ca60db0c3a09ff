/*
 * Post detail screen. The post's web content sits in a WebView placed as the list header, with the
 * paged comment list, a load-more footer and a reply bar below it. Three presenters share the
 * work: the detail presenter fills postDetail, the comment presenter fills commentListBean, and
 * the favour presenter handles favour requests from the page's JavaScript. Their callbacks and the
 * view listeners are small helper classes that call back into the package-private methods here.
 * The screen listens on EventBus from onCreate to onDestroy and refreshes the page when the login
 * state changes.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.CommentRespInfo;
import com.jallalor.moboeb.bean.PostCommentBean;
import com.jallalor.moboeb.bean.PostCommentInfo;
import com.jallalor.moboeb.bean.PostDetailBean;
import com.jallalor.moboeb.data.FavorPresenter;
import com.jallalor.moboeb.data.PostCommentPresenter;
import com.jallalor.moboeb.data.PostDetailPresenter;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.ui.views.InnerButtomWebView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.moboeb.util.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import de.greenrobot.event.EventBus;

/**
 * 帖子详情 (路由 PostDetail, extra post_id): 网页内容在列表头部, 下面是分页的评论列表和回复框。
 */
public class RtextPostDetailActivity extends EFragmentActivity implements View.OnClickListener {
    String toastText;
    MSGView stateView;
    /**
     * Shared with the comment presenter and read by the adapter; its page, total and timestamp
     * drive paging.
     */
    PostCommentInfo commentListBean = new PostCommentInfo();
    int lastVisibleItem, firstVisibleItem;
    boolean isFlingLoading, isRefreshing;
    CommentAdapter commentAdapter;
    ListView commentListView;
    View footerView, retryFooterView, loadingFooterView;
    PullToRefreshListView pullRefreshView;
    InnerButtomWebView webView;
    PostDetailBean postDetail = new PostDetailBean();
    /**
     * Created with the activity on the main thread, so runnables posted here run on the main
     * thread. The JavaScript bridge and the EventBus callback use it to reach the views.
     */
    Handler uiHandler = new Handler();
    EditText commentInput;
    int commentCount;
    /**
     * Name of the page's callback function for the last favour request; each new request
     * overwrites it.
     */
    String jsCallbackName;
    private long postId;
    private View navBar;
    private View bottomBar;
    private View replyButton;
    private View replyProgress;
    private TextView commentNumView;
    private PostDetailPresenter detailPresenter;
    private PostCommentPresenter commentPresenter;
    private FavorPresenter favorPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobo_activity_thread_detail);
        postId = IntentExtras.getLongExtra(getIntent(), "post_id");
        // Gives the comment list an empty ArrayList before the adapter or the presenter can use
        // it.
        commentListBean.data.list = new ArrayList<PostCommentBean>();
        navBar = findViewById(R.id.layout_navbar);
        findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
        stateView = (MSGView) findViewById(R.id.msg_view);
        stateView.setOnErrorClickListener(new RetryClickListener(this));
        pullRefreshView = (PullToRefreshListView) findViewById(R.id.listView1);
        pullRefreshView.setOnRefreshListener(new PullRefreshListener(this));
        commentListView = pullRefreshView.getRefreshableView();

        View headerView = getLayoutInflater().inflate(R.layout.mobo_header_rtext_thread, null);
        webView = (InnerButtomWebView) headerView.findViewById(R.id.webview_current);
        webView.setScrollListener(new ScrollVisibilityListener(this));
        // Exposes PostJsBridge to the page's scripts as the object post_info. On API 17 and later,
        // only its JavascriptInterface-annotated methods can be called.
        webView.addJavascriptInterface(new PostJsBridge(), "post_info");
        commentNumView = (TextView) headerView.findViewById(R.id.tv_comment_num);
        commentListView.addHeaderView(headerView);

        // 加载更多: 加载中或点击重试
        footerView = View.inflate(this, R.layout.mobo_footer_public, null);
        loadingFooterView = footerView.findViewById(R.id.pd_footer_more);
        retryFooterView = footerView.findViewById(R.id.tv_footer_error_tips);
        retryFooterView.setOnClickListener(this);
        // The footer is added before setAdapter, which older Android versions require;
        // refreshCommentList later adds or removes it.
        commentListView.addFooterView(footerView);

        commentAdapter = new CommentAdapter(this);
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnScrollListener(new ScrollStateListener(this));
        commentListView.setOnItemClickListener(new ItemClickListener(this));

        bottomBar = findViewById(R.id.fm_bottom);
        bottomBar.setOnClickListener(new EmptyClickListener(this));
        commentInput = (EditText) findViewById(R.id.et_reply_content);
        replyButton = findViewById(R.id.btn_reply);
        replyButton.setOnClickListener(this);
        replyProgress = findViewById(R.id.progressBar_comment);

        detailPresenter = new PostDetailPresenter(postDetail);
        detailPresenter.setListener(new PostDetailCallback(this));
        commentPresenter = new PostCommentPresenter(commentListBean, this);
        commentPresenter.setListener(new LoadCallback(this));
        favorPresenter = new FavorPresenter();
        favorPresenter.setFavListener(new ResultCallback(this));
        EventBus.getDefault().register(this);

        stateView.showLoading();
        loadPostDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 登录状态变化后刷新网页
     */
    public void onEvent(LegacyFlagState state) {
        // EventBus delivers this on the posting thread, so the web page refresh is handed to the
        // main thread.
        uiHandler.post(new JsRefreshRunnable(this));
    }

    final void loadPostDetail() {
        detailPresenter.loadPostDetail(this, postId);
    }

    final void loadComments(int page) {
        loadingFooterView.setVisibility(View.VISIBLE);
        retryFooterView.setVisibility(View.INVISIBLE);
        // The append flag is true for any page after the first: page 1 gives false and page 3
        // gives true. The timestamp of the data already loaded is passed along.
        commentPresenter.loadComments(postId, page, commentListBean.timestamp, page > 1);
    }

    final void showPostContent() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    final void updateCommentCount() {
        commentNumView.setText(getString(R.string.mobo_detail_comment_num, commentCount));
    }

    final void refreshCommentList() {
        // 没有下一页时去掉加载更多
        boolean hasMore = commentListBean.page < commentListBean.total;
        if (hasMore && commentListView.getFooterViewsCount() == 0) {
            commentListView.addFooterView(footerView);
        } else if (!hasMore && commentListView.getFooterViewsCount() > 0) {
            commentListView.removeFooterView(footerView);
        }
        commentAdapter.notifyDataSetChanged();
    }

    final void setHeaderVisible(boolean visible) {
        navBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void onTouchScrollStarted() {
        AppUtils.hideSoftInput(this, commentInput.getWindowToken());
    }

    final void resetCommentInput() {
        AppUtils.hideSoftInput(this, commentInput.getWindowToken());
        // Unlike onTouchScrollStarted, this also takes the focus away from the input.
        commentInput.clearFocus();
    }

    final void onPostCommentFinished() {
        replyButton.setEnabled(true);
        replyProgress.setVisibility(View.GONE);
    }

    final void showPostCommentError(CommentRespInfo info) {
        ResponseErrorHandler.showResponseError(this, info);
    }

    final void callJsFunction(String data, int code) {
        uiHandler.post(new JsFunctionRunnable(this, data, code));
    }

    @Override
    public void onClick(View v) {
        // Besides the reply button, only the retry footer uses this listener, so any other view
        // means a retry of the next page.
        if (v != replyButton) {
            // 加载更多失败后点击重试
            loadComments(commentListBean.page + 1);
            return;
        }
        if (!AppSession.isLoggedIn()) {
            // When the user is not logged in, the login screen is opened and nothing is sent.
            UiManager.getInstance().dispatchEvent(CartConstants.LOGIN);
            return;
        }
        String text = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // Blank or whitespace-only input is ignored.
            return;
        }
        // A local comment carrying the user's nickname and avatar goes to the response listener
        // along with the request.
        PostCommentBean comment = new PostCommentBean();
        comment.comment = text;
        comment.author_nick = AppSession.getInstance().getAccountNickname();
        comment.author_icon = AppSession.getInstance().getAccountAvatar();
        // The button stays disabled, with the progress shown, until onPostCommentFinished, so a
        // second tap can't send the comment twice.
        replyButton.setEnabled(false);
        replyProgress.setVisibility(View.VISIBLE);
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("post_id", String.valueOf(postId));
        params.put("comment", text);
        params.put("uid", String.valueOf(AppSession.getInstance().getUserId()));
        ApiRequest.request(this, Request.Method.POST, "https://api.forum.example/forum/api/post_comment", params,
                CommentRespInfo.class, new PostCommentListener(this, comment));
    }

    /**
     * 网页通过 post_info 调用: 收藏商品 (结果交给网页的回调函数) 和显示提示。
     */
    final class PostJsBridge {
        @JavascriptInterface
        public void favorProduct(final String productId, String callback) {
            // Bridge methods run on a WebView background thread, so the favour call is posted to
            // the main thread. The callback name is saved first so it is there for the result.
            jsCallbackName = callback;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    favorPresenter.favorProduct(RtextPostDetailActivity.this, Long.parseLong(productId));
                }
            });
        }

        @JavascriptInterface
        public void showToast(String text) {
            toastText = text;
            // The text is stored in toastText before the runnable is posted, so it is in place
            // when the runnable runs on the main thread.
            uiHandler.post(new ActivityUpdateRunnable(RtextPostDetailActivity.this));
        }
    }
}
