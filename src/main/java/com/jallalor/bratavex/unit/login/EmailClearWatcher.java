/*
 * Shows the account clear button while the account field holds any text and hides it when that
 * field is empty, checking again after every edit.
 */
package com.jallalor.bratavex.unit.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class EmailClearWatcher implements TextWatcher {
	final EmailRegistActivity activity;

	EmailClearWatcher(EmailRegistActivity emailRegistActivity) {
		activity = emailRegistActivity;
	}

	public final void afterTextChanged(Editable editable) {
		// The text is read from accountInput itself, not from the Editable passed in, so the
		// button follows that field whatever view this watcher is attached to.
		if (!TextUtils.isEmpty(activity.accountInput.getText().toString())) {
			activity.clearAccountButton.setVisibility(View.VISIBLE);
			return;
		} else {
			// INVISIBLE keeps the button's space in the layout, so the field does not shift.
			activity.clearAccountButton.setVisibility(View.INVISIBLE);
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
