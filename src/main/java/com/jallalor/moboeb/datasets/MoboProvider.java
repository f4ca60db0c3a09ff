/*
 * Serves query, insert, update and delete for four tables by matching the request URI to a
 * registered table and running the call on the writable database from DatabaseHelperHolder.
 * onCreate registers each table under its path, and findTable maps a URI back to that table.
 * Writes notify observers of the request URI, and query cursors watch that same URI, so open
 * cursors learn of changes.
 */
package com.jallalor.moboeb.datasets;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

/**
 * Routes content URIs under the com.bratavex.tao.provider authority to one of four tables. Any
 * operation on an unmatched URI does nothing and returns 0 or null.
 */
public class MoboProvider extends ContentProvider{
	
	public static final Uri cacheUri = Uri.parse("content://com.bratavex.tao.provider/cache");
	public static final Uri cartUri = Uri.parse("content://com.bratavex.tao.provider/cart");
	public static final Uri messageUri = Uri.parse("content://com.bratavex.tao.provider/message");
	public static final Uri searchHistoryUri = Uri.parse("content://com.bratavex.tao.provider/search_history");
	
	private static final UriMatcher uriMatcher;
	
	/**
	 * Keyed by the UriMatcher code given at registration; findTable reads both together.
	 */
	private static SparseArray<BaseTable> tables;

	/**
	 * Codes run 0 to 3 in onCreate's registration order.
	 */
	private int nextTableId = 0;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		tables = new SparseArray<BaseTable>();
	}

	private synchronized SQLiteDatabase getDatabase() {
		// Precondition: DatabaseHelperHolder.instance must be set before the first operation.
		return DatabaseHelperHolder.instance.getWritableDatabase();
	}

	private static synchronized BaseTable findTable(Uri uri) {
		BaseTable table = null;
		int id = uriMatcher.match(uri);
		// UriMatcher returns NO_MATCH (-1) for unknown paths and no table is stored under -1, so
		// the caller gets null; paths with an id suffix such as cart/5 also match nothing, since
		// no such pattern is registered.
		if (tables.indexOfKey(id) >= 0) {
			table = tables.get(id);
		}
		return table;
	}

	private void registerTable(String path, BaseTable table) {
		int id = nextTableId;
		nextTableId++;

		uriMatcher.addURI("com.bratavex.tao.provider", path, id);
		tables.put(id, table);
	}

	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
		int count = 0;
		BaseTable table = findTable(uri);
		if (table != null) {
			count = getDatabase().delete(table.getTableName(), where, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri rowUri = null;
		BaseTable table = findTable(uri);
		if (table != null) {
			long rowID = getDatabase().insert(table.getTableName(), null, values);
			// Appends the row id from SQLiteDatabase.insert, which is -1 on failure, giving for
			// example .../cart/-1.
			rowUri = Uri.parse(uri.toString() + "/" + rowID);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return rowUri;
	}

	@Override
	public boolean onCreate() {
		registerTable("cache", CacheTable.getInstance());
		registerTable("cart", CartTable.getInstance());
		registerTable("message", MessageTable.getInstance());
		registerTable("search_history", SearchHistoryTable.getInstance());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = null;
		BaseTable table = findTable(uri);
		if (table != null) {
			SQLiteDatabase db = getDatabase();
			c = db.query(table.getTableName(), projection, selection, selectionArgs, null, null, sortOrder);
			// Ties the cursor to the URI so the notifyChange calls in insert, update and delete
			// reach it.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = 0;
		BaseTable table = findTable(uri);
		if (table != null) {
			count = getDatabase().update(table.getTableName(), values, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

}
