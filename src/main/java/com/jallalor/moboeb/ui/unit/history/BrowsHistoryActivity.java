/*
 * Shows the user's browsing history as a pull-to-refresh list filled page by page. One
 * FavorListBean is shared: the loader fills it, the adapter draws from it, and page, total and
 * timestamp drive paging. The helper listener classes each receive this activity and read or
 * change its package-private fields: load results, clearing, loading more on scroll,
 * pull-to-refresh and retry on error. Between onCreate and onDestroy, EventBus events arrive:
 * favorite toggles are buffered and applied in onResume, and a LegacyFlagState either reloads page
 * 1 or empties the list. refreshList brings the adapter and the footer in line with favorList.
 */
package com.jallalor.moboeb.ui.unit.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.FavorListBean;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.BrowseHistoryClearer;
import com.jallalor.moboeb.data.FavorListLoader;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.event.TimedFlag;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 浏览历史界面
 */
public class BrowsHistoryActivity extends EFragmentActivity implements View.OnClickListener {

    private ImageButton backButton;
    LoadingDialog progressDialog;

    private TextView clearButton;



    MListView listView;

    /**
     * The loader is built with this instance, and the adapter reads it. Resets therefore change it
     * in place rather than replace it, so every holder keeps seeing the same object.
     */
    FavorListBean favorList = new FavorListBean();

    FavorListLoader historyLoader;
    private BrowseHistoryClearer historyClearer;

    PullToRefreshListView refreshListView;
    View footerView;

    MSGView loadingView;

    Context context;

    Activity activity;

    /**
     * Keyed by product id, so a later event for the same product replaces the earlier one and only
     * its last state is applied.
     */
    private HashMap<Long, TimedFlag> favorChanges = new HashMap<>();

    private HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mobo_activity_history);

        // The application context is used for loading, error messages and inflating the footer;
        // the adapter and URL jumps get the activity itself.
        context = getApplicationContext();

        activity=BrowsHistoryActivity.this;

        backButton = (ImageButton) findViewById(R.id.home_btn_logo);
        backButton.setOnClickListener(this);

        loadingView = (MSGView) findViewById(R.id.msg_loading);
        loadingView.setOnErrorClickListener(new RetryClickListener(BrowsHistoryActivity.this));

        progressDialog = new LoadingDialog(BrowsHistoryActivity.this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.prf);
        refreshListView.setOnRefreshListener(new RefreshListener(BrowsHistoryActivity.this));

        listView = (MListView) refreshListView.getRefreshableView();
        // The footer is inflated once, and refreshList and the scroll listener add and remove this
        // same instance.
        footerView = LayoutInflater.from(BrowsHistoryActivity.this.context).inflate(R.layout.mobo_footer_public, null);
        listView.setOnScrollListener(new LoadMoreScrollListener(BrowsHistoryActivity.this));
        listView.setOnItemClickListener(new HistoryItemClickListener(BrowsHistoryActivity.this));
        clearButton = (TextView) findViewById(R.id.tv_clear_history);
        clearButton.setOnClickListener(this);

        historyLoader = new FavorListLoader(favorList);
        historyLoader.setListener(new HistoryLoadListener(BrowsHistoryActivity.this));

        historyClearer = new BrowseHistoryClearer();
        historyClearer.setListener(new ClearHistoryListener(BrowsHistoryActivity.this));

        // Registration comes before the first load, so no event is missed; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        // When logged out, no request is made: the empty-history message is shown and
        // REQUIRE_LOGIN is dispatched instead.
        if (!AppSession.getInstance().isLoggedIn()) {
            loadingView.showMessage(R.string.mobo_have_no_history);
            UiManager.getInstance().dispatchEvent(CartConstants.REQUIRE_LOGIN);
        } else {
            loadingView.showLoading();
            // Page 1 with timestamp 0 and false is the same initial request that retry and
            // LegacyFlagState use; only pull-to-refresh passes true.
            historyLoader.loadPage(BrowsHistoryActivity.this.context, 1, 0, false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    public void onEvent(TimedFlag message) {
        // Only recorded here; the row data changes in onResume.
        favorChanges.put(message.productId, message);
    }

    public void onEvent(LegacyFlagState message) {

        if (message.enabled) {
            loadingView.showLoading();
            historyLoader.loadPage(context, 1, 0, false);
        } else {
            // Resetting page and total to 0 makes them equal, so refreshList drops the footer for
            // the now empty list.
            favorList.data.clear();
            favorList.page = 0;
            favorList.total = 0;
            favorList.timestamp = 0;
            refreshList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean changed = false;
        // For example, a row with is_fav false and fav_num 10, plus a buffered enabled flag,
        // becomes is_fav true with fav_num 11. A flag that equals the current state changes
        // nothing.
        for (ProductBean product : favorList.data) {
            if (favorChanges.containsKey(product.product_id)) {
                if (product.is_fav != favorChanges.get(product.product_id).enabled) {
                    product.is_fav = favorChanges.get(product.product_id).enabled;
                    if(product.is_fav){
                    	product.fav_num++;
                    }else{
                    	product.fav_num--;
                    }
                    changed = true;
                }
            }
        }
        if (changed) {
            refreshList();
        }
        // The buffer is cleared even when nothing matched, so toggles for products not in the list
        // are dropped.
        favorChanges.clear();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.home_btn_logo) {
            finish();
        } else if (id == R.id.tv_clear_history) {
            historyClearer.clearHistory(context);
        }
    }

    /**
     * The footer is attached before the first setAdapter call, because on older platform versions
     * ListView accepts footers only before an adapter is set.
     */
    final void refreshList() {
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }
        
        if(adapter == null){
            adapter = new HistoryAdapter(activity, favorList);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        // For example, page 2 of total 3 keeps the footer, while page 3 of 3, or an empty list at
        // 0 of 0, removes it.
        if (listView.getFooterViewsCount() > 0 && favorList.page == favorList.total) {
            listView.removeFooterView(footerView);
        }
    }
}
