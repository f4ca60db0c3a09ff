/*
 * Shows a paged list of topics with pull-to-refresh, a retry view and a footer row that appears
 * while more pages remain. onCreate wires the views to small listener classes in this package,
 * which reach back into these package-private fields, and then starts the first load of page 1. A
 * TopicListHelper fills the shared topicList bean and reports through TopicListCallback, which
 * builds the adapter on the first result and adds or removes footerView. TopicListLoadMoreListener
 * asks for the next page when scrolling stops on the last row.
 */
package com.jallalor.moboeb.ui.utils.topic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.jallalor.moboeb.bean.TopicListBean;
import com.jallalor.moboeb.data.TopicListHelper;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

public class TopicListActivity extends EFragmentActivity implements OnClickListener {

    /**
     * Kept so TopicListItemClickListener can hand an Activity to UrlJumper.
     */
    Activity activity;

    Context context;

    private ImageButton btnBack;

    PullToRefreshListView pullRefreshList;

    MListView listView;

    MSGView msgView;

    TopicListHelper topicLoader;

    TopicListAdapter adapter;

    LayoutInflater inflater;

    /**
     * Shared with the loader and later with the adapter, so both see the same page, total,
     * timestamp and data.
     */
    TopicListBean topicList = new TopicListBean();

    View footerView;

    int screenWidth;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.mobo_activity_topic_list);

        activity = this;
        // Application context, used for loader calls, for the inflater and for the error messages
        // raised in TopicListCallback.
        context = getApplicationContext();

        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        pullRefreshList = (PullToRefreshListView) findViewById(R.id.prf);
        pullRefreshList.setOnRefreshListener(new TopicListRefreshListener(this));
        listView = (MListView) pullRefreshList.getRefreshableView();

        msgView = (MSGView) findViewById(R.id.msg_loading);
        msgView.setOnErrorClickListener(new TopicListRetryClickListener(this));

        inflater = LayoutInflater.from(context);
        // Inflated without a parent and left detached; TopicListCallback attaches it after each
        // result and removes it once page equals total.
        footerView = inflater.inflate(R.layout.mobo_footer_public, null);

        listView.setOnScrollListener(new TopicListLoadMoreListener(this));

        topicLoader = new TopicListHelper(topicList);
        topicLoader.setListener(new TopicListCallback(this));

        // Measured before the first load because TopicListAdapter sizes every new row from this
        // value, and the adapter is only built once results arrive.
        screenWidth = getScreenWidth();

        // first load
        msgView.showLoading();
        // Page 1 with timestamp 0. The last flag is true only on this first load, while
        // pull-to-refresh passes true as the fourth flag instead.
        topicLoader.loadTopics(context, 1, 0, false, true);
    }

    /**
     * Width of the default display in pixels, for example 1080 on a 1080-pixel-wide screen.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        return d.getWidth();
    }
}
