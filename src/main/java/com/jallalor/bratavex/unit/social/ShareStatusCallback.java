/*
 * ShareCallback for keys 3 to 5 that drives the handler. Start shows the loading dialog with 3,
 * and success and error first cancel it with 4. Success then sends 1, and a nonzero error status
 * sends 2.
 */
package com.jallalor.bratavex.unit.social;

import com.jallalor.bratavex.unit.share.ShareCallback;

final class ShareStatusCallback extends ShareCallback {
	final ShareDialog dialog;

	ShareStatusCallback(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
		this.dialog.handler.sendEmptyMessage(3);
	}

	@Override
	public void onError(int status, String message) {
		this.dialog.handler.sendEmptyMessage(4);
		// message 0 has no case in the handler
		if (status == 0) {
			this.dialog.handler.sendEmptyMessage(0);
		} else {
			this.dialog.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onSuccess() {
		this.dialog.handler.sendEmptyMessage(4);
		this.dialog.handler.sendEmptyMessage(1);
	}
}
