/*
 * Counts down 30 seconds in 1-second ticks after a code is sent, keeping the send-code button
 * disabled and showing the seconds left, then restores it.
 */
package com.jallalor.bratavex.unit.bind;

import android.os.CountDownTimer;

import com.jallalor.bratavex.R;

final class ResendCountDownTimer extends CountDownTimer{
	final BindPhoneActivity activity;
	
	public ResendCountDownTimer(BindPhoneActivity bindphoneactivity){
		super(30000,1000);
        this.activity = bindphoneactivity;
    }

	@Override
	public final void onFinish(){
        // SendCodeListener also calls this directly to restore the button after a failed send.
        activity.sendCodeButton.setText(activity.getString(R.string.get_phone_code_text));
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setEnabled(true);
        activity.nextButton.setClickable(true);
    }

    @Override
    public final void onTick(long l){
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setEnabled(false);
        // l is in milliseconds and is cut to whole seconds, so a tick at 29500 shows "29" followed
        // by the tr string.
        activity.sendCodeButton.setText((l / 1000L) + activity.getString(R.string.tr));
    }
}
