/*
 * Delayed task that fetches the input method service through the dialog's context and asks it to
 * show the soft keyboard for the given view, with no flags.
 */
package com.jallalor.bratavex.views;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
	final InputDialog dialog;
	final View view;
	
	ShowKeyboardTask(InputDialog dialog, View view) {
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
}
