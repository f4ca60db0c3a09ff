/*
 * Background thread that first trims search history to the newest 50 dates, then reads every
 * remaining row newest first into SearchMendBean objects and posts them through its handler as a
 * SearchHistoryDelivery.
 */
package com.jallalor.moboeb.datasets;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.jallalor.moboeb.bean.SearchMendBean;
import com.jallalor.moboeb.data.AddressListListener;

import java.util.ArrayList;

/**
 * 获取搜索历史记录
 * 
 */
final class SearchHistoryLoader extends Thread {
	final Context context;
	final Handler handler;
	final AddressListListener listener;

	SearchHistoryLoader(Context context, Handler handler, AddressListListener listener) {
		this.context = context;
		this.handler = handler;
		this.listener = listener;
	}

	@Override
	public final void run() {
		super.run();

		final ArrayList results = new ArrayList();

		Cursor historyCursor = context.getContentResolver().query(MoboProvider.searchHistoryUri, null, null, null, "date desc");
		if (historyCursor != null) {
			int count = historyCursor.getCount();
			// Keep only the 50 most recent entries
			if (count > 0 && count > 50) {
				historyCursor.moveToPosition(49);
				// Column 6 is date, by the column order in SearchHistoryTable.getColumns, since
				// the null projection returns all columns. Position 49 is the 50th newest; with 60
				// rows, rows older than its date go, but rows sharing that date stay, so more than
				// 50 can remain.
				long time = historyCursor.getLong(6);

				context.getContentResolver().delete(MoboProvider.searchHistoryUri, "date < ? ", new String[] { String.valueOf(time) });
			}
			historyCursor.close();
		}

		historyCursor = context.getContentResolver().query(MoboProvider.searchHistoryUri, null, null, null, "date desc");
		if (historyCursor != null) {
			if (historyCursor.moveToFirst()) {
				do {
					// Indexes 1 to 5 follow the same column order: tagids, tag_name, keyword,
					// keyword_name, title.
					String tagids = historyCursor.getString(1);
					String tag_name = historyCursor.getString(2);
					String keyword = historyCursor.getString(3);
					String keyword_name = historyCursor.getString(4);
					String title = historyCursor.getString(5);

					SearchMendBean mendBean = new SearchMendBean();
					mendBean.search.tagids = tagids;
					mendBean.tag_name = tag_name;
					mendBean.search.keyword = keyword;
					mendBean.keyword_name = keyword_name;
					mendBean.search.title = title;
					results.add(mendBean);
				} while (historyCursor.moveToNext());
			}
			historyCursor.close();
		}

		handler.post(new SearchHistoryDelivery(this, results));
	}
}
