/*
 * Launch screen: shows a full-screen peacock ad when one is available, otherwise a default image,
 * and after 2000 ms its handler opens MainActivity and finishes. Meanwhile it prepares the
 * session, sets the user id on PeacockManager and starts ad loading, whose result reaches
 * MainActivity through YMApplication's peacockHandler. It also starts push, install tracking and
 * an update check.
 */
package com.jallalor.bratavex;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.psea.sdk.PeacockManager;

import com.igexin.sdk.PushManager;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.StoragePaths;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.update.UpdateManager;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends EFragmentActivity {
	
	/**
	 * Holds this activity through a weak reference; message 1001 triggers the move to
	 * MainActivity.
	 */
	WeakSplashHandler splashHandler = new SplashHandler(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		//广告使用;
		View adView = PeacockManager.getInstance(getApplicationContext(), StoragePaths.peacockDir)
				.getFullScreenADView(((YMApplication)getApplication()).peacockHandler);
		// A returned view that is not visible counts as no ad, so the default image is used.
		if(adView != null && adView.getVisibility()==View.VISIBLE){
			setContentView(adView);
			MobclickAgent.onEvent(getApplicationContext(), "stats_verify", "splash");
		}else {
			final ImageView imgPreview = new ImageView(this);
			imgPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imgPreview.setImageResource(R.drawable.default_loading);
			setContentView(imgPreview);
		}
		splashHandler.sendEmptyMessageDelayed(1001, 2000L);
		
		AppSession.getInstance().prepareStartup();
		
		//初始化
		PeacockManager pm = PeacockManager.getInstance(getApplicationContext(), StoragePaths.peacockDir);
		pm.setCommonData(String.valueOf(UserInfoPrefs.getInstance(getApplicationContext()).getUid()), "");
		// Slots 21 and 22 in this list are the ones MainHandler later reads from the cache.
		pm.initPeacockAD("9,21,22", ((YMApplication)getApplication()).peacockHandler);
		//推送;
		Context mContext = getApplicationContext();
		PushManager.getInstance().initialize(mContext);
		//Tendcloud推广效果统计
		TalkingDataAppCpa.init(this.getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", AppUtils.getMarketChannel(this.getApplicationContext()));
		//版本检测;
		UpdateManager um = new UpdateManager();
    	um.checkForUpdate(getApplicationContext());
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
