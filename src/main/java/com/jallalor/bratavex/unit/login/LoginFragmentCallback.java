/*
 * Reacts to login load events for LoginFragment. Start shows the loading dialog; success dismisses
 * it, hides the keyboard and finishes the activity only when isHostedInLoginActivity reports true.
 * An error toasts a message looked up from the response status and description, and clears the
 * password only when the error object is a UserLoginBean.
 */
package com.jallalor.bratavex.unit.login;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.account.ErrorCodes;
import com.jallalor.bratavex.account.ErrorMessages;
import com.jallalor.bratavex.bean.UserLoginBean;

final class LoginFragmentCallback implements LoadListener {
	final LoginFragment fragment;

	LoginFragmentCallback(final LoginFragment loginFragment) {
		super();
		fragment = loginFragment;
	}

	@Override
	public final void onLoadStart() {
		// Dialog calls are skipped while the activity is finishing, and the isShowing check avoids
		// showing the dialog again if onLoadStart repeats.
		if (!fragment.activity.isFinishing()) {
			if (!fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.showLoading();
			}
		}
	}

	@Override
	public final void onLoaded(Object object) {
		if (!fragment.activity.isFinishing()) {
			if (fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
		}
		// The keyboard is hidden even when the activity is finishing, as this call sits outside
		// that check.
		AppUtils.hideSoftInput(fragment.context,
				fragment.rootView.getWindowToken());
		if (fragment.isHostedInLoginActivity()) {
			fragment.activity.finish();
		}
	}

	@Override
	public final void onEmpty() {

	}

	@Override
	public final void onLoadError(Object param) {
		if (param instanceof UserLoginBean) {
			UserLoginBean userLoginBean = (UserLoginBean) param;
			AppUtils.showToast(
					fragment.context,
					ErrorMessages.getMessage(fragment.context,
							ErrorCodes.codes, userLoginBean.status,
							userLoginBean.desc));
			fragment.passwordInput.setText("");
		} else {
			// Any other error object, null included, falls back to status -1 with an empty
			// description.
			AppUtils.showToast(
					fragment.context,
					ErrorMessages.getMessage(fragment.context,
							ErrorCodes.codes, -1, ""));
		}
		if (!fragment.activity.isFinishing()) {
			if (fragment.loadingDialog.isShowing()) {
				fragment.loadingDialog.dismiss();
			}
		}
	}
}
