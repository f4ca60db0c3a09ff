/*
 * Holds an int payment state code, such as the STATE_ constants, for event bus posts.
 */
package com.jallalor.moboeb.pay;

public final class PayEvent{
	
	public static int STATE_START = 0;
	public static int STATE_PROGRESS = 1;
	public static int STATE_FAILED = 2;
	public int code = -1;
	
	public PayEvent(int code) {
		this.code = code;
	}

}
