/*
 * ShareCallback for the two WeChat tasks. Start and success do nothing, and each error becomes
 * message 10 with the text under "msg", which the handler toasts when it is non-empty.
 */
package com.jallalor.bratavex.unit.social;

import android.os.Bundle;
import android.os.Message;

import com.jallalor.bratavex.unit.share.ShareCallback;

final class ShareErrorCallback extends ShareCallback {
	final ShareDialog dialog;

	ShareErrorCallback(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(int status, String message) {
		// getData creates the bundle if it is absent, so the text travels inside the message.
		Message msg = dialog.handler.obtainMessage(10);
		Bundle data = msg.getData();
		data.putString("msg", message);
		dialog.handler.sendMessage(msg);
	}
	
	@Override
	public void onSuccess() {
	}
}
