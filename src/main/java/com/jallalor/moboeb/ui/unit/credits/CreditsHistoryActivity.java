/*
 * Shows the user's credit balance and a paged history of credit changes in a pull-to-refresh list.
 * onCreate wires the views and listeners, registers with EventBus, and then either starts the
 * first load or shows the not-logged-in state. CreditsHistoryPresenter is built on the same
 * history bean that the adapter reads, and HistoryCallback calls updateList after loads.
 * updateList rebinds the list and records the last row's create_time as the cursor for the next
 * page. hasMore decides whether the loading footer stays attached; the refresh, scroll and retry
 * listeners and the callback all set it.
 */
package com.jallalor.moboeb.ui.unit.credits;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.CreditsHistoryListBean;
import com.jallalor.moboeb.data.CreditsHistoryPresenter;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.unit.details.WebViewActivity;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

public class CreditsHistoryActivity
        extends EFragmentActivity
        implements View.OnClickListener {
    private Activity activity;
    LayoutInflater inflater;
    Context appContext;
    CreditsHistoryPresenter historyLoader;
    /**
     * One bean shared with the presenter and the adapter; nothing here reassigns it, so its data
     * list is read in place.
     */
    CreditsHistoryListBean history = new CreditsHistoryListBean();
    private CreditsHistoryAdapter adapter;
    PullToRefreshListView refreshListView;
    MSGView messageView;
    MListView listView;
    private View headerView;
    private ImageButton backButton;
    private TextView creditView;
    private TextView midouDescView;
    View footerView;
    /**
     * create_time of the last loaded entry, passed to loadHistory as the paging cursor; first
     * loads and refreshes pass 0 instead.
     */
    long lastCreateTime = 0;
    /**
     * True while more pages may exist; it decides the footer and whether reaching the end of the
     * list loads again.
     */
    boolean hasMore = true;

    /**
     * Rebinds the list after the history changes. It computes the next cursor, adds the footer
     * when more pages may exist, sets or refreshes the adapter, and drops the footer once hasMore
     * is false.
     */
    final void updateList() {
        if (this.history.data.size() > 0) {
            // With three entries the cursor becomes the third entry's create_time; an empty list
            // resets it to 0.
            this.lastCreateTime = this.history.data.get(this.history.data.size() - 1).create_time;
        } else {
            this.lastCreateTime = 0;
        }
        // When hasMore is true, the footer is added before the adapter is first set, because
        // ListView before API 19 rejects addFooterView after setAdapter.
        if (this.listView.getFooterViewsCount() == 0 && this.hasMore) {
            this.listView.addFooterView(this.footerView);
        }
        if (this.adapter == null) {
            this.adapter = new CreditsHistoryAdapter(this, this.history);
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        // Removal runs after rebinding, so a finished history loses its footer; with no footer
        // attached, this check is skipped.
        if (this.listView.getFooterViewsCount() > 0 && !this.hasMore) {
            this.listView.removeFooterView(this.footerView);
        }
    }

    @Override
    public void onClick(View view) {
        int n = view.getId();
        if (n == R.id.btn_back) {
            this.finish();
        } else if (n == R.id.tv_midou_desc) {
            // Opens an in-app web page, passing the mobo_credit_definiation string along with the
            // address.
            WebViewActivity.start(this.activity, "http://m.mall.example/client/midou", this.appContext.getString(R.string.mobo_credit_definiation));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.mobo_activity_credits);
        this.appContext = this.getApplicationContext();
        this.activity = this;
        this.inflater = LayoutInflater.from(this.appContext);
        this.backButton = (ImageButton) this.findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(this);
        this.messageView = (MSGView) this.findViewById(R.id.msg_view);
        this.messageView.setOnErrorClickListener(new RetryClickListener(this));
        this.refreshListView = (PullToRefreshListView) this.findViewById(R.id.prl);
        this.refreshListView.setOnRefreshListener(new HistoryRefreshListener(this));
        this.listView = (MListView) this.refreshListView.getRefreshableView();
        // The header holds the balance and the description link, and is added before any adapter
        // is set for the same ListView rule.
        this.headerView = this.inflater.inflate(R.layout.mobo_view_credits_history_header, null);
        this.listView.addHeaderView(this.headerView);
        this.creditView = (TextView) this.headerView.findViewById(R.id.tv_credit);
        // The balance is read once here; later history loads do not update it.
        this.creditView.setText(String.valueOf(AppSession.getInstance().getCredits()));
        this.midouDescView = (TextView) this.headerView.findViewById(R.id.tv_midou_desc);
        this.midouDescView.setOnClickListener(this);
        // Inflated now, but attached only by updateList while hasMore is true.
        this.footerView = LayoutInflater.from(this.appContext).inflate(R.layout.mobo_footer_public, null);
        this.listView.setOnScrollListener(new HistoryScrollListener(this));
        this.historyLoader = new CreditsHistoryPresenter(this.history);
        this.historyLoader.setListener(new HistoryCallback(this));
        // Stays registered until onDestroy so that onEvent receives LegacyFlagState posts.
        EventBus.getDefault().register(this);
        AppSession.getInstance();
        if (AppSession.isLoggedIn()) {
            this.messageView.showLoading();
            this.hasMore = true;
            // Cursor 0 asks for the first page; the refresh listener passes true as the last
            // argument instead.
            this.historyLoader.loadHistory(this.appContext, 0, false);
        } else {
            this.messageView.showNotLoggedIn();
            UiManager.getInstance().dispatchEvent(CartConstants.LOGIN_REQUIRED);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * An enabled flag fetches the first page again. A disabled flag empties the history, and
     * updateList then shows an empty list with the cursor back at 0.
     */
    public void onEvent(LegacyFlagState legacyFlagState) {
        if (legacyFlagState.enabled) {
            this.messageView.showLoading();
            this.hasMore = true;
            this.historyLoader.loadHistory(this.appContext, 0, false);
        } else {
            this.history.data.clear();
            this.updateList();
        }
    }
}
