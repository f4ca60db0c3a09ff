package com.jallalor.bratavex.unit.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class AccountClearWatcher implements TextWatcher {
	final EmailRegistActivity activity;

	AccountClearWatcher(EmailRegistActivity emailRegistActivity) {
		activity = emailRegistActivity;
	}

	public final void afterTextChanged(Editable editable) {
		if (!TextUtils.isEmpty(activity.passwordInput.getText().toString())) {
			activity.clearPasswordButton.setVisibility(0);
			return;
		} else {
			activity.clearPasswordButton.setVisibility(4);
			return;
		}
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
