/*
 * Runnable that SearchHistoryLoader posts to its handler, passing the loaded results to the
 * listener's onLoaded on the handler's thread.
 */
package com.jallalor.moboeb.datasets;

import java.util.ArrayList;

final class SearchHistoryDelivery implements Runnable {
	final SearchHistoryLoader owner;

	final ArrayList results;

	SearchHistoryDelivery(SearchHistoryLoader owner, ArrayList results) {
		this.owner = owner;
		this.results = results;
	}

	@Override
	public final void run() {
		owner.listener.onLoaded(results);
	}
}
