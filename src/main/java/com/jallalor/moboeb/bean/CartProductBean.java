/*
 * Moves one cart item between the server's JSON fields and the local cart table: getContentValues
 * writes a row, fromCursor reads the same columns back, and getUniqueKey gives the product and
 * item pair that identifies the row.
 */
package com.jallalor.moboeb.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One cart item, from the server and from a row of the local cart table.
 */
public class CartProductBean extends ProductBean
{
	public String sku;
	public String selected_sku_values;
	public int num;
	public int totalProd;
	public long added_time;

	/**
	 * The item as a cart table row; date is the time it is stored, which keeps the server's order.
	 */
	public ContentValues getContentValues()
	{
		ContentValues values = new ContentValues();
		// product_id is stored as text here but read back with getLong in fromCursor.
		values.put("product_id", String.valueOf(product_id));
		values.put("name", name);
		values.put("image", image);
		values.put("img_width", img_width);
		values.put("img_height", img_height);
		values.put("price", price);
		values.put("original_price", original_price);
		values.put("display_price", display_price);
		values.put("display_original_price", display_original_price);
		values.put("num", num);
		// The column names differ from the field names here and below: item_id goes to
		// mart_item_id and selected_sku_values to option_value, and fromCursor must use the same
		// names.
		values.put("mart_item_id", item_id);
		values.put("mart_code", mart_code);
		values.put("sku", sku);
		values.put("option_value", selected_sku_values);
		values.put("currency_code", currency_code);
		values.put("total_prod", totalProd);
		// date is written only; fromCursor never reads it, so added_time is not set from a table
		// row.
		values.put("date", System.currentTimeMillis());
		return values;
	}

	public void fromCursor(Cursor cursor)
	{
		// The cursor must carry every column named below, because getColumnIndex gives -1 for a
		// column it lacks.
		product_id = cursor.getLong(cursor.getColumnIndex("product_id"));
		name = cursor.getString(cursor.getColumnIndex("name"));
		image = cursor.getString(cursor.getColumnIndex("image"));
		img_width = cursor.getInt(cursor.getColumnIndex("img_width"));
		img_height = cursor.getInt(cursor.getColumnIndex("img_height"));
		price = cursor.getDouble(cursor.getColumnIndex("price"));
		original_price = cursor.getDouble(cursor.getColumnIndex("original_price"));
		display_price = cursor.getString(cursor.getColumnIndex("display_price"));
		display_original_price = cursor.getString(cursor.getColumnIndex("display_original_price"));
		num = cursor.getInt(cursor.getColumnIndex("num"));
		item_id = cursor.getString(cursor.getColumnIndex("mart_item_id"));
		mart_code = cursor.getString(cursor.getColumnIndex("mart_code"));
		sku = cursor.getString(cursor.getColumnIndex("sku"));
		selected_sku_values = cursor.getString(cursor.getColumnIndex("option_value"));
		currency_code = cursor.getString(cursor.getColumnIndex("currency_code"));
		totalProd = cursor.getInt(cursor.getColumnIndex("total_prod"));
	}

	/**
	 * The cart table's unique pair: product id and item id.
	 */
	public String getUniqueKey()
	{
		// For product 42 with item id "a7" this gives "42_a7"; a null item id gives "42_null".
		return product_id + "_" + item_id;
	}
}
