/*
 * Opens the "moboeb" SQLite database at version 1 and builds its tables from each table class's
 * CREATE statement.
 */
package com.jallalor.moboeb.datasets;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	private Context context;

	public DatabaseHelper(Context context) {
		super(context, "moboeb", null, 1);
		this.context = context;
		// Opening here forces onCreate on first run, so the four tables exist as soon as the
		// helper is built.
		getWritableDatabase();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(CacheTable.getInstance().getCreateSql());
		db.execSQL(CartTable.getInstance().getCreateSql());
		db.execSQL(MessageTable.getInstance().getCreateSql());
		db.execSQL(SearchHistoryTable.getInstance().getCreateSql());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Delete tables
		CacheTable.getInstance();
		CartTable cartTable = CartTable.getInstance();
		// Only the cart table is dropped and rebuilt, losing its rows; the other getInstance calls
		// touch no table.
		db.execSQL("DROP TABLE IF EXISTS " + "cart");

		// Recreate tables
		db.execSQL(cartTable.getCreateSql());

		MessageTable.getInstance();
		SearchHistoryTable.getInstance();
	}

}
