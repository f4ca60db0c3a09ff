package com.jallalor.moboeb.pay.alipay;

/**
 * Posted on EventBus when an Alipay payment ends. resultCode is Alipay's resultStatus (9000 paid,
 * 6001 cancelled, ...); data is Alipay's whole result string.
 */
public final class AlipayResultEvent {

	public static final int RESULT_SUCCESS = 9000;

	public int resultCode;
	public String data;

	public AlipayResultEvent(int resultCode, String data) {
		this.resultCode = resultCode;
		this.data = data;
	}
}
