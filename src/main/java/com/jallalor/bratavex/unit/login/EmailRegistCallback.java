/*
 * Turns email registration load events into numbered messages on the activity's handler, so the UI
 * work runs on the handler's thread: 1 on start, 0 on success, 2 carrying the error object, or 3
 * when the error is null.
 */
package com.jallalor.bratavex.unit.login;

import android.os.Message;

import com.jallalor.moboeb.data.LoadListener;

final class EmailRegistCallback implements LoadListener {
	final EmailRegistActivity activity;

	EmailRegistCallback(EmailRegistActivity emailRegistActivity) {
		activity = emailRegistActivity;
	}

	public final void onLoadStart() {
		activity.handler.sendEmptyMessage(1);
	}

	public final void onLoaded(Object obj) {
		activity.handler.sendEmptyMessage(0);
	}

	/**
	 * Sends no message, so nothing here dismisses the loading dialog for an empty result.
	 */
	public final void onEmpty() {
	}

	public final void onLoadError(Object obj) {
		if (obj == null) {
			activity.handler.sendEmptyMessage(3);
			return;
		} else {
			// obtainMessage reuses a pooled Message already targeted at this handler, and the
			// error object rides along in obj.
			Message message = activity.handler.obtainMessage(2);
			message.obj = obj;
			activity.handler.sendMessage(message);
			return;
		}
	}
}
