// Stand-in for the Alipay SDK's PayTask: no payment is made; pay answers "user cancelled" (resultStatus 6001), or "paid" (9000) only when test code sets PayTask.answerPaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	/** Test hook: true makes pay answer resultStatus 9000 (paid). */
	public static volatile boolean answerPaid;

	public PayTask(Activity activity) {
	}

	/**
	 * Blocks like the SDK's pay; returns "resultStatus={code};memo={...};result={...}".
	 */
	public String pay(String orderInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
