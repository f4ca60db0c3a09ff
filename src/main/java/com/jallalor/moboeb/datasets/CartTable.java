/*
 * Defines the cart table's schema for the shared CREATE TABLE builder and offers static helpers
 * that clear, delete or update cart rows by sending requests through the content resolver to the
 * provider's cart URI, where each write also notifies observers of that URI.
 */
package com.jallalor.moboeb.datasets;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CartTable extends BaseTable {
	public static synchronized CartTable getInstance() {
		return CartTableHolder.INSTANCE;
	}

	@Override
	public final String getTableName() {
		return "cart";
	}

	public static void clearCart(Context context) {
		ContentResolver cr = context.getContentResolver();
		cr.delete(MoboProvider.cartUri, null, null);
	}

	public static void deleteCartItem(Context context, String mart_item_id) {
		ContentResolver cr = context.getContentResolver();
		// LIKE matches ASCII letters case-insensitively and treats % and _ in the id as wildcards,
		// so every matching row is removed.
		cr.delete(MoboProvider.cartUri, "mart_item_id LIKE ?", new String[] { mart_item_id });

	}

	public static void updateCartItemNum(Context context, String mart_item_id, int num) {
		ContentValues value = new ContentValues();
		value.put("num", num);

		ContentResolver cr = context.getContentResolver();
		// Changes num on each row whose mart_item_id matches under the same LIKE rules as
		// deleteCartItem; nothing is returned, so an unmatched id passes silently.
		cr.update(MoboProvider.cartUri, value, "mart_item_id LIKE ?", new String[] { mart_item_id });
	}

	@Override
	protected final String getConstraints() {
		// Inserting a row whose product_id and mart_item_id pair already exists replaces the old
		// row instead of failing, so num is not added up.
		return "UNIQUE (product_id, mart_item_id) ON CONFLICT REPLACE";
	}

	@Override
	protected final Map<String, String> getColumns() {
		Map<String, String> cols = new LinkedHashMap<String, String>();
		cols.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
		cols.put("product_id", "TEXT");
		cols.put("name", "TEXT");
		cols.put("image", "TEXT");
		cols.put("img_width", "TEXT");
		cols.put("img_height", "TEXT");
		cols.put("price", "DOUBLE");
		cols.put("original_price", "DOUBLE");
		cols.put("display_price", "TEXT");
		cols.put("display_original_price", "TEXT");
		cols.put("num", "INTEGER DEFAULT 1");
		cols.put("unit", "TEXT");
		cols.put("mart_store_id", "TEXT");
		cols.put("mart_item_id", "TEXT");
		cols.put("mart_code", "TEXT");
		cols.put("mart_icon", "TEXT");
		cols.put("shipping", "DOUBLE");
		cols.put("sku", "TEXT");
		cols.put("option_value", "TEXT");
		cols.put("currency_code", "TEXT");
		cols.put("currency_symbol", "TEXT");
		cols.put("total_prod", "INTEGER DEFAULT 0");
		cols.put("need_header", "INTEGER DEFAULT 0");
		cols.put("need_footer", "INTEGER DEFAULT 0");
		cols.put("date", "LONG NOT NULL");
		cols.put("content", "TEXT");
		return cols;
	}
}
