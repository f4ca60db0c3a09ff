package com.jallalor.moboeb.datasets;

import android.content.ContentValues;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key to JSON cache of server replies. ExitPageHandler reads column 2 as the JSON text.
 */
public final class CacheTable extends BaseTable {
	public static synchronized CacheTable getInstance() {
		return CacheTableHolder.INSTANCE;
	}

	@Override
	public final String getTableName() {
		return "cache";
	}

	/**
	 * Saving a key again replaces its row.
	 */
	public static void save(Context context, String key, String json) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", json);
		context.getContentResolver().insert(MoboProvider.cacheUri, values);
	}

	@Override
	protected final String getConstraints() {
		return "UNIQUE (key) ON CONFLICT REPLACE";
	}

	@Override
	protected final Map<String, String> getColumns() {
		Map<String, String> cols = new LinkedHashMap<String, String>();
		cols.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
		cols.put("key", "TEXT");
		cols.put("value", "TEXT");
		return cols;
	}
}
