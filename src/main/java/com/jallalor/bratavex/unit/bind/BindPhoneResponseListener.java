/*
 * Maps the reply of the phone-binding request to a message code on the activity's handler: status
 * 1000 becomes 1009, status 1005 becomes 1005, and a network error becomes 1001.
 */
package com.jallalor.bratavex.unit.bind;

import android.os.Message;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.bean.BindPhoneBean;

final class BindPhoneResponseListener extends ResponseListener {

	final BindingPhoneSecondActivity activity;
	
	BindPhoneResponseListener(BindingPhoneSecondActivity bindingPhoneSecondActivity) {
		this.activity = bindingPhoneSecondActivity;
	}

	@Override
	public final void onCache(Object response) {

	}

	@Override
	public final void onError(VolleyError error) {
		activity.handler.sendEmptyMessage(1001);
	}

	@Override
	public final void onResponse(Object response) {
		BindPhoneBean bean = (BindPhoneBean) response;
		super.onResponse(bean);
		if (bean != null && bean.status == 1000) {
			Message msg = activity.handler.obtainMessage(1009);
			activity.handler.sendMessage(msg);
		} else if (bean != null && bean.status == 1005) {
			activity.handler.sendEmptyMessage(1005);
		} else {
			activity.handler.sendEmptyMessage(1002);
		}
	}
}
