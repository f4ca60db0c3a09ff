/*
 * Shows the phone registration screen's clear button while the phone field holds any text and
 * hides it when empty, rechecking after each edit.
 */
package com.jallalor.bratavex.unit.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class PhoneTextWatcher implements TextWatcher {
    final PhoneRegistActivity activity;

    PhoneTextWatcher(PhoneRegistActivity activity) {
        this.activity = activity;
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
        // Reads the field instead of s; INVISIBLE keeps the button's space so the layout stays
        // still.
        if (!TextUtils.isEmpty(this.activity.phoneInput.getText().toString())) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearButton.setVisibility(View.INVISIBLE);
        }

    }
}
