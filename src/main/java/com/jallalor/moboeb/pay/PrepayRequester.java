package com.jallalor.moboeb.pay;

import android.content.Context;

import com.android.volley.Request;
import com.jallalor.moboeb.bean.WxPayInfoBean;
import com.jallalor.moboeb.data.BaseLoader;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.util.ApiRequest;

public final class PrepayRequester extends BaseLoader {

	LoadListener listener;
	
	/**
	 * Calls onLoadStart before the POST is queued, so the listener can mark a payment as in progress;
	 * results come back through PrepayCallback.
	 */
	public void fetchPrepay(Context context, String order) {
		if (listener != null) {
			listener.onLoadStart();
		}
		ApiRequest.request(context, Request.Method.POST, "https://api.example/ark_trade/api/payment/unified_order/" + order, null,
				WxPayInfoBean.class, new PrepayCallback(this));
	}
	
	public void setListener(LoadListener listener) {
		this.listener = listener;
	}
}
