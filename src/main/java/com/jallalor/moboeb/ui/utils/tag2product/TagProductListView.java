/*
 * Product list screen for a tag or keyword search that pages through results with pull-to-refresh
 * and load-more. productList is one bean shared by the search helper, which fills it, and the
 * adapter, which reads it. The list footer switches between a loading view and tappable error
 * tips, and is removed once the last page is reached. The scroll listener requests page + 1 on
 * reaching the bottom, and results come back through ProductListLoadObserver.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.data.ProductSearchHelper;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

public final class TagProductListView extends LinearLayout
{

    final TagProductListActivity host;

    Activity activity;

    /**
     * Its page, total and timestamp fields drive paging: next requests use page + 1 and the stored
     * timestamp, and loading stops once page reaches total.
     */
    ProductListBean productList = new ProductListBean();

    public boolean initialized = false;

    private TextView titleText;

    private ImageButton backButton;

    View footerView;

    View errorTipsView;

    View loadingView;

    MSGView msgView;

    PullToRefreshListView refreshListView;

    MListView listView;

    ProductListAdapter adapter;

    ProductSearchHelper loader;

    public TagProductListView(TagProductListActivity host, Activity activity)
    {
        super(activity);

        this.host = host;

        this.activity = activity;

        View.inflate(activity, R.layout.mobo_view_tag_to_product, this);

        this.backButton = (ImageButton) this.findViewById(R.id.btn_back);
        this.titleText = (TextView) this.findViewById(R.id.tv_title);

        this.backButton.setOnClickListener(new ProductListBackListener(this));

        // Inflated without a parent so it can be added to and removed from the list as a footer.
        // Its error tips retry the next page.
        this.footerView = View.inflate(this.activity, R.layout.mobo_footer_public, null);
        this.errorTipsView = this.footerView.findViewById(R.id.tv_footer_error_tips);
        this.loadingView = this.footerView.findViewById(R.id.pd_footer_more);

        this.errorTipsView.setOnClickListener(new ProductListRetryListener(this));

        this.msgView = (MSGView) this.findViewById(R.id.msg_view);
        this.msgView.setOnErrorClickListener(new ProductListMsgRetryListener(this));

        this.refreshListView = (PullToRefreshListView) this.findViewById(R.id.listview);

        this.listView = (MListView) this.refreshListView.getRefreshableView();
        // Added before setAdapter. updateFooter later removes it and adds it back as paging
        // requires.
        this.listView.addFooterView(this.footerView);

        this.adapter = new ProductListAdapter(this);
        this.listView.setAdapter(this.adapter);
        
        this.listView.setOnScrollListener(new ProductListScrollListener(this));

        this.refreshListView.setOnRefreshListener(new ProductListRefreshListener(this));

        // The helper receives productList, so results land in the same bean the adapter reads.
        this.loader = new ProductSearchHelper(this.activity, productList);
        this.loader.setListener(new ProductListLoadObserver(this));

    }

    // Shows the footer while more pages remain, switches it between error tips and loading,
    // and refreshes the list contents.
    final void updateFooter(boolean showErrorTips)
    {
        // Adds the footer back after it was removed if more pages remain, for example at page 1 of
        // total 3.
        if (this.listView.getFooterViewsCount() == 0 && this.productList.page < this.productList.total)
        {
            this.listView.addFooterView(this.footerView);
        }

        if (showErrorTips)
        {
            this.errorTipsView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.errorTipsView.setVisibility(View.INVISIBLE);
            this.loadingView.setVisibility(View.VISIBLE);
        }

        // Creates and attaches an adapter if none exists; otherwise redraws the rows from
        // productList.
        if (this.adapter == null)
        {
            this.adapter = new ProductListAdapter(this);
            this.listView.setAdapter(this.adapter);
        }
        else
        {
            this.adapter.notifyDataSetChanged();
        }

        // Checked after the redraw: at page 3 of total 3 the footer goes away, and the scroll
        // listener's page check finds no further page.
        if (this.listView.getFooterViewsCount() > 0 && this.productList.page >= this.productList.total)
        {
            this.listView.removeFooterView(this.footerView);
        }
    }

    protected final void start()
    {
        this.initialized = true;

        // The heading falls back from title to keyword, then to an empty string.
        if (!TextUtils.isEmpty(this.host.title))
        {
            this.titleText.setText(host.title);
        }
        else if (!TextUtils.isEmpty(this.host.keyword))
        {
            this.titleText.setText(host.keyword);
        }
        else
        {
            this.titleText.setText("");
        }

        // The first search asks for page 1 with a zero first argument, like the message-view
        // retry.
        this.loader.search(0, this.activity, this.host.tagIds, this.host.keyword, 1, false);
    }
}
