/*
 * Reloads favorites from page 1 with timestamp 0 when the user pulls the list down; unlike the
 * other loads here, it passes true.
 */
package com.jallalor.moboeb.ui.unit.favor;

import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {

	final FaverGoodsFragment fragment;

	PullRefreshListener(FaverGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.favorLoader
				.loadFavorList(fragment.context, 1, 0, true);
	}

}
