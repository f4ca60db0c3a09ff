/*
 * Shows the login fragment's clear-account button while the account field holds any text and hides
 * it when the field is empty, rechecking after each edit completes.
 */
package com.jallalor.bratavex.unit.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class AccountTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    AccountTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Reads the field itself rather than s; INVISIBLE keeps the button's layout space, so
        // neighbouring views don't shift when it toggles.
        if (!TextUtils.isEmpty(this.fragment.accountInput.getText().toString())) {
            this.fragment.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            this.fragment.clearAccountButton.setVisibility(View.INVISIBLE);
        }

    }
}
