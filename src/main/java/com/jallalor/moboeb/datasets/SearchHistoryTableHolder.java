package com.jallalor.moboeb.datasets;

/**
 * INSTANCE is built when this holder class is first initialized.
 */
final class SearchHistoryTableHolder {
	/**
	 * The one and only instance of SearchHistoryTable.
	 */
	public static final SearchHistoryTable INSTANCE = new SearchHistoryTable();
}
