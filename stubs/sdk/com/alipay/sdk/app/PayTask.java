// Stand-in for the Alipay SDK's PayTask: no payment is made; pay always answers "user cancelled" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	/**
	 * Blocks like the SDK's pay; returns "resultStatus={code};memo={...};result={...}".
	 */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
