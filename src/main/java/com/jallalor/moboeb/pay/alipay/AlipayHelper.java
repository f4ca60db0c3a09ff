package com.jallalor.moboeb.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.jallalor.moboeb.AppSession;

import de.greenrobot.event.EventBus;

/**
 * Pays one order through the Alipay SDK on a worker thread and posts the outcome as an
 * AlipayResultEvent on the main thread.
 */
public final class AlipayHelper {

	private final Activity activity;

	public AlipayHelper(Activity activity) {
		this.activity = activity;
	}

	public void pay(String subject, String body, String orderId, String amount) {
		// The session's device info source is the Alipay config: app id = partner, app key = seller.
		AppSession session = AppSession.getInstance();
		final String orderInfo = "partner=\"" + session.getDeviceId2() + "\"&seller_id=\"" + session.getMacAddress2()
				+ "\"&out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + amount + "\"";
		new Thread() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						EventBus.getDefault().post(new AlipayResultEvent(parseStatus(result), result));
					}
				});
			}
		}.start();
	}

	/**
	 * Reads N from "resultStatus={N};...", or -1 if absent.
	 */
	static int parseStatus(String result) {
		String key = "resultStatus={";
		int start = result == null ? -1 : result.indexOf(key);
		if (start < 0) {
			return -1;
		}
		start += key.length();
		try {
			return Integer.parseInt(result.substring(start, result.indexOf('}', start)));
		} catch (RuntimeException e) {
			return -1;
		}
	}
}
