/*
 * Subclasses supply a name, ordered columns and a constraint clause; getCreateSql joins them,
 * putting a comma after every column, so the constraint clause must not be empty.
 */
package com.jallalor.moboeb.datasets;

import java.util.Map;

public abstract class BaseTable {
	public abstract String getTableName();

	protected abstract String getConstraints();

	protected abstract Map<String, String> getColumns();

	public final String getCreateSql() {
		String sql = "CREATE TABLE IF NOT EXISTS " + getTableName() + " (";

		Map<String, String> cols = getColumns();
		for (String name : cols.keySet()) {
			sql += name + " " + cols.get(name) + ", ";
		}

		sql += getConstraints() + ");";
		return sql;
	}
}
