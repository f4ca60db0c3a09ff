package com.jallalor.bratavex.unit.getbackpsw;

import android.os.CountDownTimer;

import com.jallalor.bratavex.R;

/**
 * Locks the send-code button for the resend wait, counting down in seconds, and restores it at
 * the end. onFinish is also called directly to unlock the button after a failed send.
 */
final class ResendCodeTimer extends CountDownTimer {
	final GetBackPswWithPhoneActivity activity;

	ResendCodeTimer(GetBackPswWithPhoneActivity getBackPswWithPhoneActivity, long millisInFuture) {
		super(millisInFuture, 1000);
		this.activity = getBackPswWithPhoneActivity;
	}

	@Override
	public final void onFinish() {
		activity.sendCodeButton.setText(activity.getString(R.string.get_phone_code_text));
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setEnabled(true);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		activity.sendCodeButton.setEnabled(false);
		activity.sendCodeButton.setText(millisUntilFinished / 1000
				+ activity.getString(R.string.tr));
	}
}
