package com.jallalor.moboeb.pay;

import android.app.Activity;

import com.jallalor.moboeb.AppSession;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WxPayManager {
	/** 微信Api */
    IWXAPI wxApi;
    /** 微信支付Req */
	PayReq payReq;
	
	Activity activity;
	private PrepayRequester prepayRequester;
	boolean paying = false;
	
	public WxPayManager(Activity activity) {
		this.activity = activity;
	}
	
	public IWXAPI createWxApi() {
		return WXAPIFactory.createWXAPI(activity.getApplicationContext(), AppSession.getInstance().getPromoUrl());
	}
	
	public void startPay(String order) {
		wxApi = WXAPIFactory.createWXAPI(activity, null);
		payReq = new PayReq();
		wxApi.registerApp(AppSession.getInstance().getPromoUrl());
		// paying is set in PayStatusListener.onLoadStart and cleared after success or failure, so a
		// repeat call while a prepay request is in flight sends nothing.
		if (!paying) {
			// Created once and reused for later orders.
			if (prepayRequester == null) {
				prepayRequester = new PrepayRequester();
				prepayRequester.setListener(new PayStatusListener(this));
			}
			prepayRequester.fetchPrepay(activity, order);
		}
	}
}
