/*
 * Screen content for a tag's sub-tags. It inflates the title bar, message view and pull-to-refresh
 * list, and wires back, retry and refresh listeners; retry and refresh end in loadTags. The tags
 * live in tagList, a single bean that the loader fills and the adapter reads. start sets the title
 * and triggers the first load after construction.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.TagListBean;
import com.jallalor.moboeb.data.TagLoader;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;
import com.jallalor.moboeb.util.AppUtils;

public final class TagListView extends LinearLayout
{
    final TagListActivity host;

    Activity activity = null;

    /**
     * The same instance is handed to TagLoader and read by TagListAdapter on every bind.
     */
    TagListBean tagList = new TagListBean();
    
    private TagLoader loader;

    public boolean initialized = false;

    int imageWidth = 0;

    private ImageButton backButton;

    MSGView msgView;

    PullToRefreshListView refreshListView;

    private MListView listView;

    private TextView titleText;

    TagListAdapter adapter;

    public TagListView(TagListActivity host, Activity activity)
    {
        super(activity);

        this.host = host;
        this.activity = activity;

        View.inflate(activity, R.layout.mobo_view_tag_list, this);

        this.titleText = (TextView) this.findViewById(R.id.tv_title);

        this.backButton = (ImageButton) this.findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(new TagListBackListener(this));

        int screenWidth = (int) activity.getResources().getDisplayMetrics().widthPixels;

        float padding = AppUtils.dpToPx(this.activity, 36.0f);

        // Example: on a 1080px screen where 36dp is 108px, this gives (1080 - 108) / 3 = 324. The
        // TagListAdapter created below replaces it with its own half-width value.
        this.imageWidth = (int) ((screenWidth - padding) / 3.0f);

        this.msgView = (MSGView) this.findViewById(R.id.msg_view);

        this.refreshListView = (PullToRefreshListView) this.findViewById(R.id.listview);

        this.msgView.setOnErrorClickListener(new TagListRetryListener(this));

        this.refreshListView.setOnRefreshListener(new TagListRefreshListener(this));

        this.listView = (MListView) this.refreshListView.getRefreshableView();

        this.adapter = new TagListAdapter(this);

        this.listView.setAdapter(this.adapter);

    }

    /**
     * Creates the loader on the first call, so the observer is attached before any fetch. Later
     * calls reuse the loader and only pass the flags and tag id through.
     */
    final void loadTags(boolean forceRefresh, boolean isInit, String tagId)
    {

        if (this.loader == null)
        {
            this.loader = new TagLoader(this.activity, this.tagList);
            this.loader.setListener(new TagListLoadObserver(this));
        }

        this.loader.fetchTags(forceRefresh, isInit, tagId);
    }

    /**
     * Marks the view initialized, shows the host's title and fetches with the init flag set.
     */
    protected final void start()
    {
        this.initialized = true;

        this.titleText.setText(host.tagTitle);

        this.loadTags(false, true, host.tagId);
    }

}
