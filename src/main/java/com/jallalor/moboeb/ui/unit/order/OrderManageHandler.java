/*
 * Message handler bound to an OrderManageFragment; it hands every message to the base Handler
 * without handling any itself.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.os.Handler;
import android.os.Message;

final class OrderManageHandler extends Handler {
	final OrderManageFragment fragment;

	OrderManageHandler(OrderManageFragment fragment) {
		this.fragment = fragment;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}
