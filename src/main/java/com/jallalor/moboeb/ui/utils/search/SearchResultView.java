/*
 * Result panel that shows paged product search results in a pull-to-refresh list with a load-more
 * footer. One loader writes into resultList and reports through ResultCallback. The scroll, pull,
 * retry and footer listeners all ask that same loader for pages, using the activity's tag ids and
 * keyword. search also saves the query to history and reloads the key view's list.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.data.ProductSearchHelper;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

public final class SearchResultView extends LinearLayout {

	final SearchActivity host;
	private View footerView;
	ProductSearchHelper resultLoader = null;
	ProductListBean resultList = new ProductListBean();
	PullToRefreshListView refreshView;
	MSGView messageView;
	MListView listView;
	/**
	 * Set by the first search; the keyboard listener reads it to choose between returning to
	 * results and leaving the screen.
	 */
	public boolean hasSearched = false;
	Activity activity;
	View loadingView;
	View errorTipsView;
	private ResultAdapter resultAdapter;

	public SearchResultView(SearchActivity host, Activity activity) {
		super(activity);
		this.host = host;
		this.activity = activity;
		View.inflate(this.activity, R.layout.mobo_view_search_result_layout,
				this);
		refreshView = (PullToRefreshListView) findViewById(R.id.listview);
		listView = (MListView) refreshView.getRefreshableView();
		footerView = View.inflate(this.activity, R.layout.mobo_footer_public,
				null);
		errorTipsView = footerView.findViewById(R.id.tv_footer_error_tips);
		loadingView = footerView.findViewById(R.id.pd_footer_more);
		errorTipsView.setOnClickListener(new LoadMoreClickListener(this));
		listView.addFooterView(footerView);
		messageView = (MSGView) findViewById(R.id.msg_view);
		messageView.setOnErrorClickListener(new RetryClickListener(this));
		refreshView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnScrollListener(new ScrollLoadListener(this));
		// resultLoader is still null here, so the loader is always created, sharing resultList so
		// its pages feed the adapter.
		if (resultLoader == null) {
			resultLoader = new ProductSearchHelper(this.activity, resultList);
			resultLoader.setListener(new ResultCallback(this));
		}
		// The first call creates and sets the adapter.
		updateFooter(false);

	}

	/**
	 * Adds the footer while more pages remain and shows either the retry tip or the spinner. It
	 * then rebinds the adapter and removes the footer once page reaches total; for example, page 3
	 * of 3 drops it.
	 */
	final void updateFooter(boolean error) {
		if (listView.getFooterViewsCount() == 0)
			if (resultList.page < resultList.total)
				listView.addFooterView(footerView);
		if (error) {
			errorTipsView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.INVISIBLE);
		} else {
			errorTipsView.setVisibility(View.INVISIBLE);
			loadingView.setVisibility(View.VISIBLE);
		}
		if (resultAdapter == null) {
			resultAdapter = new ResultAdapter(this);
			listView.setAdapter(resultAdapter);
		} else
			resultAdapter.notifyDataSetChanged();
		if (listView.getFooterViewsCount() > 0)
			if (resultList.page >= resultList.total)
				listView.removeFooterView(footerView);
	}

	// 刷新收藏状态
	public final void refreshFavorites() {
		boolean updated = false;
		for (ProductBean b : resultList.data)
			if (host.favorStates.containsKey(b.product_id))
				if (b.is_fav != host.favorStates.get(b.product_id).enabled) {
					b.is_fav = host.favorStates.get(b.product_id).enabled;
					if (b.is_fav)
						b.fav_num++;
					else
						b.fav_num--;
					updated = true;
				}
		if (updated)
			resultAdapter.notifyDataSetChanged();
		// The events are cleared even when no row matched, so changes for products not in the list
		// are dropped.
		host.favorStates.clear();
	}

	public final void search() {
		hasSearched = true;
		Context context = this.activity;
		String tagIds = host.tagIds;
		String tagName = host.tagName;
		String keyword = host.keyword;
		String keywordName = host.keywordName;
		String title = host.title;
		// History is saved only when a keyword name is set, with the current time stored as date.
		if (!TextUtils.isEmpty(keywordName)) {
			ContentValues values = new ContentValues();
			values.put("tagids", tagIds);
			values.put("tag_name", tagName);
			values.put("keyword", keyword);
			values.put("keyword_name", keywordName);
			values.put("title", title);
			values.put("date", Long.valueOf(System.currentTimeMillis()));
			context.getContentResolver().insert(MoboProvider.searchHistoryUri, values);
		}
		// Reloading the key view makes the query just saved appear in its history list.
		host.searchKeyView.refresh();
		resultLoader.search(0, activity, host.tagIds, host.keyword, 1, false);
	}
}
