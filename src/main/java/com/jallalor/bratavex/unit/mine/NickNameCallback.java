/*
 * Validates the nickname typed into the input dialog: empty text or more than 32 characters shows
 * a toast; otherwise the name is shown, stored and submitted as "nick_name".
 */
package com.jallalor.bratavex.unit.mine;

import android.text.TextUtils;

import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.views.InputDialog;
import com.jallalor.bratavex.views.TextInputListener;

final class  NickNameCallback extends TextInputListener {
    final PersonalInfoEditFragment fragment;

    NickNameCallback(PersonalInfoEditFragment fragment, InputDialog dialog) {
		super(dialog);
        this.fragment = fragment;
	}

	@Override
	public final void onSubmit(String newName) {
		if (TextUtils.isEmpty(newName)) {
            AppUtils.showToast(fragment.context, 2131296692);
        } else if (newName.length() > 32) {
            AppUtils.showToast(fragment.context, 2131296693);
        } else {
            fragment.nicknameView.setText(newName);
            fragment.nicknameValue = newName;
            PersonalInfoEditFragment.submitUserInfo(fragment, "nick_name", newName);
		}
	}
}
