/*
 * Reloads page 1 when the message view's error state is tapped; when signed out, the tap does
 * nothing.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.view.View;

import com.jallalor.moboeb.AppSession;

final class RetryClickListener implements View.OnClickListener {

	final FaverGoodsFragment fragment;

	RetryClickListener(FaverGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {// Click to reload data.
		if (AppSession.getInstance().isLoggedIn()) {
			// The loading state replaces the error display while the request runs.
			fragment.msgView.showLoading();
			fragment.favorLoader.loadFavorList(fragment.context, 1, 0, false);
		}
	}

}
