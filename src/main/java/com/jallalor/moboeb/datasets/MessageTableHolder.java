package com.jallalor.moboeb.datasets;

/**
 * INSTANCE is built when this holder class is first initialized.
 */
final class MessageTableHolder {
	/**
	 * The one and only instance of MessageTable.
	 */
	public static final MessageTable INSTANCE = new MessageTable();

}
