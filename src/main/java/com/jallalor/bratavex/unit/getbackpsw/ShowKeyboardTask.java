/*
 * Runnable that GetBackPswEntryActivity.onCreate posts with a 300 ms delay; it asks the input
 * method manager to show the soft keyboard for the given view, which should already hold focus by
 * then.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {

	final GetBackPswEntryActivity activity;
	final View view;

	ShowKeyboardTask(GetBackPswEntryActivity getBackPswEntryActivity,
			View accountInput) {
		this.activity = getBackPswEntryActivity;
		this.view = accountInput;
	}

	@Override
	public final void run() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
}
