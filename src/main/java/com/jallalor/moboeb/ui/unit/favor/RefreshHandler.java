/*
 * Runs the delayed reload posted by the fragment's event callback: message 1 reloads page 1 with
 * timestamp 0, and other messages are ignored.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

	final FaverGoodsFragment fragment;

	RefreshHandler(FaverGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			fragment.favorLoader
					.loadFavorList(fragment.context, 1, 0, false);
			break;
		default:
		}

	}

}
