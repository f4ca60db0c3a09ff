/*
 * Configures AppSession and UiManager at start and subscribes to EventBus events. It owns the
 * app-wide ad dialog: EnabledFlag(true) shows it when the app is in the foreground and no cooldown
 * applies, and EnabledFlag(false) dismisses it. Dismissal clears adDialogShowable, and uiHandler
 * restores the flag after 5000 ms through resetAdFlagTask. It also holds inputHandler, which
 * MainActivity sets, and peacockHandler, which forwards peacock results to inputHandler.
 */
package com.jallalor.bratavex;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.view.WindowManager;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.SessionBuilder;
import com.jallalor.moboeb.event.EnabledFlag;
import com.jallalor.moboeb.ui.UiConfigBuilder;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.flags.EmptyMarkerA;
import com.jallalor.bratavex.flags.EmptyMarkerB;
import com.jallalor.bratavex.flags.FlagHolder;

import de.greenrobot.event.EventBus;

public class YMApplication extends Application {
	
	public final void setInputHandler(Handler handler) {
		inputHandler = handler;
	}
	
	/**
	 * Set by MainActivity on create and cleared on destroy; InitPeacockHandler forwards to it only
	 * when non-null.
	 */
	Handler inputHandler = null;
	
	@Override
	@TargetApi(11)
	public void onCreate() {
		super.onCreate();
		
		SessionBuilder builder = new SessionBuilder().setChannel("bratavex").setTokenSource(new AppIdProvider(this))
		.setAccountInfo(new SettingsProvider(this))
		.setDeviceInfo(new AlipayConfig(this))
		.setPromoInfo(new WeChatKeysProvider(this));
		AppSession.getInstance().init(this, builder);
		
		UiConfigBuilder configBuilder = new UiConfigBuilder()
		.setEventListener(new EventRouter(this))
		.setActionHandler(new NotificationDisplayer(this));
		UiManager.getInstance().init(getApplicationContext(), configBuilder);
		
		// The check keeps the application registered only once.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}
	
	Dialog adDialog;
	/**
	 * False during the 5000 ms after a dismissal, which blocks a new dialog.
	 */
	boolean adDialogShowable = true;
	Handler uiHandler = new Handler();
	Runnable resetAdFlagTask = new ResetAdFlagRunnable(this);
	
	public void onEvent(EnabledFlag event) {
		if (event.enabled) {
			if (!AppUtils.isAppInForeground(getApplicationContext()))
				return;
			// A dialog already showing is left alone; otherwise a new one is built each time, so
			// its listeners bind to the current instance.
			if (adDialog == null || !adDialog.isShowing()) {
				if (!adDialogShowable)
					return;
				adDialog = new Dialog(getApplicationContext(), R.style.MobViewDialog);
				adDialog.setContentView(R.layout.dialog_ad);
				// The dialog is built on the application context, so it uses a system window type
				// instead of an activity window.
				adDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				adDialog.setOnDismissListener(new AdDialogDismissListener(this));
				adDialog.findViewById(R.id.cancel).setOnClickListener(new AdDialogCancelListener(this));
				adDialog.findViewById(R.id.login).setOnClickListener(new AdDialogLoginListener(this));
				adDialog.show();
			}
		} else {
			if (adDialog != null && adDialog.isShowing()) {
				adDialog.dismiss();
			}
		}
	}
	
	public void onEvent(EmptyMarkerA event) {
		AppSession.getInstance().postLoginEvent();
	}
	
	public void onEvent(EmptyMarkerB event) {
		AppSession.getInstance().postLogoutEvent();
	}
	
	public void onEvent(FlagHolder event) {
		AppSession.getInstance().refreshAddress();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Passed to PeacockManager by SplashActivity; forwards init results to inputHandler.
	 */
	Handler peacockHandler = new InitPeacockHandler(this);
}
