/*
 * Toggles the login fragment's clear-password button to match the password field: visible when it
 * holds any text, invisible when it is empty, checked after every edit.
 */
package com.jallalor.bratavex.unit.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    PasswordTextWatcher(LoginFragment fragment) {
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
        // Checks the field rather than s; INVISIBLE keeps the button's space so the layout does
        // not shift, and whitespace-only text still counts as non-empty.
        if (!TextUtils.isEmpty(this.fragment.passwordInput.getText().toString())) {
            this.fragment.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            this.fragment.clearPasswordButton.setVisibility(View.INVISIBLE);
        }

    }
}
