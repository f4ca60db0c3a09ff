/*
 * Dismiss callback for an EFragmentActivity that hides the soft keyboard and then calls the
 * activity's finishActivity.
 */
package com.jallalor.moboeb.ui.common;

import com.jallalor.moboeb.util.AppUtils;

final class KeyboardDismisser implements Dismissable {

    final EFragmentActivity activity;

    KeyboardDismisser(EFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // Hiding needs the focused view's window token, so the keyboard step is skipped when
        // nothing has focus; finishing still happens.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            AppUtils.hideSoftInput(activity.getApplicationContext(), activity.getCurrentFocus().getWindowToken());
        }
        activity.finishActivity();
    }

}
