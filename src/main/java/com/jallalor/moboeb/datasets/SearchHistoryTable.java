/*
 * Defines the search history schema and starts loading it off the calling thread.
 */
package com.jallalor.moboeb.datasets;

import android.content.Context;
import android.os.Handler;

import com.jallalor.moboeb.data.AddressListListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SearchHistoryTable extends BaseTable {
	public static synchronized SearchHistoryTable getInstance() {
		return SearchHistoryTableHolder.INSTANCE;
	}

	@Override
	public final String getTableName() {
		return "search_history";
	}

	@Override
	protected final String getConstraints() {
		// Saving a search with an existing tag_name and keyword_name pair replaces that row
		// instead of adding a duplicate.
		return "UNIQUE (tag_name, keyword_name) ON CONFLICT REPLACE";
	}

	@Override
	protected final Map<String, String> getColumns() {
		Map<String, String> cols = new LinkedHashMap<String, String>();
		cols.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
		cols.put("tagids", "TEXT");
		cols.put("tag_name", "TEXT");
		cols.put("keyword", "TEXT");
		cols.put("keyword_name", "TEXT");
		cols.put("title", "TEXT");
		cols.put("date", "LONG NOT NULL");
		return cols;
	}

	public static void loadSearchHistory(Context context, AddressListListener listener) {
		// The Handler binds to the calling thread's Looper, so that thread must have one, and
		// results return there; onLoadStart fires before the loader thread starts.
		Handler handler = new Handler();
		listener.onLoadStart();
		new SearchHistoryLoader(context, handler, listener).start();
	}

}
