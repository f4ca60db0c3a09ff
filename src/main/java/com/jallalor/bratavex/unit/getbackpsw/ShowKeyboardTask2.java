package com.jallalor.bratavex.unit.getbackpsw;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask2 implements Runnable {

	final GetBackPswWithPhoneSecondActivity activity;
	final View view;

	ShowKeyboardTask2(GetBackPswWithPhoneSecondActivity getBackPswWithPhoneSecondActivity,
			View passwordInput) {
		this.activity = getBackPswWithPhoneSecondActivity;
		this.view = passwordInput;
	}

	@Override
	public final void run() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
}
