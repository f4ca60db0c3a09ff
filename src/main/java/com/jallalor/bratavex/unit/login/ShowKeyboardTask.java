/*
 * Shows the soft keyboard for the stored view when run, looking up the input method service
 * through the activity.
 */
package com.jallalor.bratavex.unit.login;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
	final EmailRegistActivity activity;
	final View view;

	ShowKeyboardTask(EmailRegistActivity emailRegistActivity, View view1) {
		super();
		activity = emailRegistActivity;
		view = view1;
	}

	public final void run() {
		((InputMethodManager) activity.getSystemService("input_method"))
				.showSoftInput(view, 0);
	}
}
