/*
 * Callback that the adapter's owner receives after a row is removed.
 */
package com.jallalor.moboeb.ui.unit.favor;

public interface ListCallback {

	public void onLoadMore();
	
}
