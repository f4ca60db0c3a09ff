package com.jallalor.moboeb.pay;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.WxPayInfoBean;
import com.jallalor.moboeb.util.ResponseListener;

final class PrepayCallback extends ResponseListener {

	private final PrepayRequester owner;
	
	PrepayCallback(PrepayRequester owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCache(Object response) {
	}

	@Override
	public void onResponse(Object response) {
		WxPayInfoBean bean = (WxPayInfoBean) response;
		super.onResponse(bean);
		// Status 1000 goes to onLoaded and any other status goes to onLoadError with the bean.
		if (owner.listener != null) {
			// 1000 means the server returned usable payment data
			if (bean != null && bean.status == 1000) {
				owner.listener.onLoaded(bean);
			} else {
				owner.listener.onLoadError(bean);
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
		if (owner.listener != null) {
			// A network error reports null, which the listener treats as a failure with no server
			// status.
			owner.listener.onLoadError(null);
		}
	}

}
