package com.jallalor.moboeb.datasets;

/**
 * Holder to create a lazy-loaded singleton.
 */
final class CacheTableHolder {
	/**
	 * The one and only instance of CacheTable.
	 */
	public static final CacheTable INSTANCE = new CacheTable();

}
