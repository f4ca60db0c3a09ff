/*
 * Completes a UserInfoUpdater request: it reports the outcome to the updater's listener and clears
 * busy so the next update can be sent.
 */
package com.jallalor.bratavex.account;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.RespStatusResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class UserInfoUpdateCallback extends ResponseListener {
	private final UserInfoUpdater owner;

	UserInfoUpdateCallback(UserInfoUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(VolleyError error) {
		owner.listener.onLoadError(null);
		owner.busy = false;
	}

	@Override
	public final void onResponse(Object response) {
		final RespStatusResultBean responseBean = (RespStatusResultBean) response;
		super.onResponse(responseBean);
		if (responseBean == null || responseBean.status != 1000) {
			owner.listener.onLoadError(responseBean);
		} else {
			owner.listener.onLoaded(null);
		}
		// busy is cleared after the listener runs, so an update started from inside onLoaded or
		// onLoadError is ignored.
		owner.busy = false;
	}

	@Override
	public final void onCache(final Object progress) {

	}
}
