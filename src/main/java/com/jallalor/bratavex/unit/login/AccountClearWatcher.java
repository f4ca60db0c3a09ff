/*
 * Shows the password clear button while the password field holds any text and hides it when that
 * field is empty, checking again after every edit.
 */
package com.jallalor.bratavex.unit.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class AccountClearWatcher implements TextWatcher {
	final EmailRegistActivity activity;

	AccountClearWatcher(EmailRegistActivity emailRegistActivity) {
		activity = emailRegistActivity;
	}

	public final void afterTextChanged(Editable editable) {
		// The text is read from passwordInput itself, not from the Editable passed in, so the
		// button follows that field whatever view this watcher is attached to.
		if (!TextUtils.isEmpty(activity.passwordInput.getText().toString())) {
			activity.clearPasswordButton.setVisibility(View.VISIBLE);
			return;
		} else {
			// INVISIBLE keeps the button's space in the layout, so nearby views do not shift as it
			// appears and disappears.
			activity.clearPasswordButton.setVisibility(View.INVISIBLE);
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
