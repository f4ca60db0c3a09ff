/*
 * Keyword panel with one list that shows either saved history or live suggestions, plus a
 * clear-history footer. Construction inflates the layout, attaches the footer before the adapter,
 * and starts loading local history; the history callback then fills historyList and refreshes the
 * adapter.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.jallalor.moboeb.bean.SearchMendListBean;
import com.jallalor.moboeb.data.SearchSuggestPresenter;
import com.jallalor.moboeb.datasets.SearchHistoryTable;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MListView;

public final class SearchKeyView extends LinearLayout {

	final SearchActivity host;
	SearchMendListBean historyList = new SearchMendListBean();
	MListView listView;
	SearchSuggestPresenter suggestionLoader;
	Activity activity;
	View footerView;
	HistoryAdapter adapter;

	public SearchKeyView(SearchActivity host, Activity a) {
		super(a);
		this.host = host;
		activity = a;
		View.inflate(activity, R.layout.mobo_view_search_key_layout, this);
		footerView = View.inflate(activity,
				R.layout.mobo_footer_search_history, null);
		footerView.setOnClickListener(new ClearHistoryListener(this));
		listView = (MListView) findViewById(R.id.listview);
		// The footer is added before setAdapter; the history callbacks later remove or restore it
		// depending on the list contents.
		listView.addFooterView(footerView);
		adapter = new HistoryAdapter(this);
		listView.setAdapter(adapter);
		loadLocalHistory();
	}

	// 加载搜索历史
	final void loadLocalHistory() {
		SearchHistoryTable.loadSearchHistory(activity,
				new LocalHistoryCallback(this));
	}

	public final void refresh() {
		loadLocalHistory();
	}
}
