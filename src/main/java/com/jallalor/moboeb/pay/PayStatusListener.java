/*
 * Handles the prepay request's results for a WxPayManager. onLoadStart sets the owner's paying
 * flag. onLoaded copies the prepay fields into the owner's PayReq and sends it through the owner's
 * IWXAPI. onLoadError shows a toast chosen by status and posts a failed PayEvent. Both outcomes
 * clear paying, and both rely on the owner's wxApi and payReq already being created.
 */
package com.jallalor.moboeb.pay;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.WxPayInfoBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.util.AppUtils;
import de.greenrobot.event.EventBus;

final class PayStatusListener implements LoadListener{

	private final WxPayManager owner;
	
	PayStatusListener(WxPayManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onLoadStart() {
		owner.paying = true;
		AppUtils.showToast(owner.activity, "请稍后...");
	}

	@Override
	public void onLoaded(Object response) {
		WxPayInfoBean payInfoBean = (WxPayInfoBean) response;
		payInfoBean.beanToGson();
		// The app id and partner id come from the session, not from the response; the other fields
		// come from the response's data.
		owner.payReq.appId = AppSession.getInstance().getPromoUrl();
		owner.payReq.partnerId = AppSession.getInstance().getPromoTitle();
		owner.payReq.prepayId = payInfoBean.data.prepayid;
		owner.payReq.packageValue = payInfoBean.data.wxpackage;
		owner.payReq.nonceStr = payInfoBean.data.noncestr;
		owner.payReq.timeStamp = payInfoBean.data.timestamp;
		owner.payReq.sign = payInfoBean.data.sign;
		owner.wxApi.registerApp(AppSession.getInstance().getPromoUrl());
		owner.wxApi.sendReq(owner.payReq);
		owner.paying = false;
	}

	@Override
	public void onLoadError(Object response) {
		if (response != null) {
			WxPayInfoBean payInfoBean = (WxPayInfoBean) response;

			// Codes 10001, 10002, 10003 and 6007 get their own messages. Any other status, or a
			// null response from a network error, gets the generic retry message, and every branch
			// posts STATE_FAILED.
			if (payInfoBean.status == 10001) {
				AppUtils.showToast(owner.activity, "支付失败，请选择其他支付方式或重新下单购买");
				EventBus.getDefault().post(new PayEvent(PayEvent.STATE_FAILED));
			} else if (payInfoBean.status == 10002) {
				// 支付失败，订单已经被支付
				AppUtils.showToast(owner.activity, "支付失败，该订单已经被支付");
				EventBus.getDefault().post(new PayEvent(PayEvent.STATE_FAILED));
			} else if (payInfoBean.status == 10003) {
				// 支付失败，账户余额不足
				AppUtils.showToast(owner.activity, "支付失败，账户余额不足");
				EventBus.getDefault().post(new PayEvent(PayEvent.STATE_FAILED));
			} else if (payInfoBean.status == 6007) {
				// 订单已经被关闭 请重新下单
				AppUtils.showToast(owner.activity, "订单已经被关闭 请重新下单");
				EventBus.getDefault().post(new PayEvent(PayEvent.STATE_FAILED));
			} else {
				AppUtils.showToast(owner.activity, "获取支付信息失败,请稍后再试");
				EventBus.getDefault().post(new PayEvent(PayEvent.STATE_FAILED));
			}
		} else {
			AppUtils.showToast(owner.activity, "获取支付信息失败,请稍后再试");
			EventBus.getDefault().post(new PayEvent(PayEvent.STATE_FAILED));
		}
		
		owner.paying = false;

	}

	@Override
	public void onEmpty() {

	}

}
