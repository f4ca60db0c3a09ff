/*
 * Splash handler that holds the activity weakly. On message 1001 it starts MainActivity with a
 * slide animation, clears all other pending messages and callbacks on the splash handler, and then
 * finishes the splash screen.
 */
package com.jallalor.bratavex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class WeakSplashHandler extends Handler {
	
	WeakReference<SplashActivity> activityRef;
	
	WeakSplashHandler(SplashActivity activity){
		activityRef = new WeakReference<SplashActivity>(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		SplashActivity activity = activityRef.get();
		switch (msg.what) {
		case 1001:
			Intent i = new Intent(activity,MainActivity.class);
			activity.startActivity(i);
			activity.overridePendingTransition(R.anim.slide_right_in, R.anim.hold_slide);
			activity.splashHandler.removeCallbacksAndMessages(null);
			activity.finish();
			break;
		default:
			break;
		}
	}
	
}
