package com.jallalor.moboeb.datasets;

/**
 * INSTANCE is built when this holder class is first initialized.
 */
final class CartTableHolder {
	/**
	 * The one and only instance of CartTable.
	 */
	public static final CartTable INSTANCE = new CartTable();
}
