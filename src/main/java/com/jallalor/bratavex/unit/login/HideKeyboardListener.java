/*
 * Hides the soft keyboard whenever the view it listens on is touched, using the window token of
 * the activity's focused view.
 */
package com.jallalor.bratavex.unit.login;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.jallalor.moboeb.util.AppUtils;

final class HideKeyboardListener implements OnTouchListener {
	final LoginFragment fragment;

	HideKeyboardListener(LoginFragment loginFragment) {
		super();
		this.fragment = loginFragment;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		// getCurrentFocus returns null when no view has focus; that and any other exception are
		// swallowed.
		try {
			AppUtils.hideSoftInput(fragment.context, fragment.getActivity()
					.getCurrentFocus().getWindowToken()); // 隐藏键盘
		} catch (Exception e) {
		}
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}
}
