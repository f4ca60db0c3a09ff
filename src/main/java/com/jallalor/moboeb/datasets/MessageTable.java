/*
 * Defines the message table's schema and inserts a message only when no row with the same msg_id
 * is present, reporting the new row's _id.
 */
package com.jallalor.moboeb.datasets;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MessageTable extends BaseTable {
	public static synchronized MessageTable getInstance() {
		return MessageTableHolder.INSTANCE;
	}

	@Override
	public final String getTableName() {
		return "message";
	}

	@Override
	protected final String getConstraints() {
		return "UNIQUE (msg_id) ON CONFLICT REPLACE";
	}

	@Override
	protected final Map<String, String> getColumns() {
		Map<String, String> cols = new LinkedHashMap<String, String>();
		cols.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
		cols.put("msg_id", "TEXT NOT NULL");
		cols.put("msg_type", "TEXT");
		cols.put("action", "TEXT");
		cols.put("title", "TEXT");
		cols.put("body", "TEXT");
		cols.put("date", "LONG NOT NULL");
		return cols;
	}

	/**
	 * Returns -1 when a row already matches msg_id, otherwise inserts and returns the inserted
	 * row's _id, or 1 when the re-query finds nothing.
	 */
	public static int insertMessageIfAbsent(Context context, String msg_id, String type, String title, String body, String action) {
		int index = -1;
		// LIKE matches ASCII letters case-insensitively and treats % and _ as wildcards, so "A1"
		// also finds an existing "a1".
		Cursor cursor = context.getContentResolver().query(MoboProvider.messageUri, null, "msg_id LIKE ? ", new String[] { msg_id }, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			return index;
		} else {
			if (cursor != null) {
				cursor.close();
			}
			// The check follows the lookup, so an empty id reaches the query first and throws only
			// when no row matched it.
			if (TextUtils.isEmpty(msg_id)) {
				throw new IllegalArgumentException("Message id cannot be null");
			}

			ContentValues nickValues = new ContentValues();
			nickValues.put("msg_id", msg_id);
			nickValues.put("msg_type", type);
			nickValues.put("title", title);
			nickValues.put("body", body);
			nickValues.put("action", action);
			// The date column is NOT NULL, so every insert must supply it; the current time in
			// milliseconds fills it.
			nickValues.put("date", System.currentTimeMillis());
			context.getContentResolver().insert(MoboProvider.messageUri, nickValues);

			cursor = context.getContentResolver().query(MoboProvider.messageUri, new String[] { "_id", "msg_id" }, "msg_id LIKE ? ", new String[] { msg_id }, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					index = cursor.getInt(0);
					cursor.close();
				} else {
					cursor.close();
					index = 1;
				}
			} else {
				index = 1;
			}
			return index;
		}
	}

}
