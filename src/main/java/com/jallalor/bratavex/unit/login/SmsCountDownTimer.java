/*
 * Locks the get-code button for 30 seconds after a code is sent, ticking once a second, then
 * restores its label and makes it and the next button usable again.
 */
package com.jallalor.bratavex.unit.login;

import android.os.CountDownTimer;

final class SmsCountDownTimer extends CountDownTimer {
    final PhoneRegistActivity activity;

    public SmsCountDownTimer(PhoneRegistActivity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.getCodeButton.setText(this.activity
                .getString(2131296654));
        this.activity.getCodeButton.setClickable(true);
        this.activity.getCodeButton.setEnabled(true);
        this.activity.nextButton.setClickable(true);

    }

    @Override
    public void onTick(final long millisUntilFinished) {
        this.activity.getCodeButton.setClickable(false);
        this.activity.getCodeButton.setEnabled(false);
        // The label is the whole seconds left followed by a suffix string; with 29500 ms left,
        // 29500 / 1000 gives 29.
        this.activity.getCodeButton
                .setText(millisUntilFinished / 1000
                        + this.activity
                                .getString(2131296740));

    }
}
