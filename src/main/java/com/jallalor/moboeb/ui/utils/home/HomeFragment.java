/*
 * Hosts the home screen. It builds the search bar and one HomeContentView, keeps the same root
 * view when its view is created again, and passes ad data and a handler down to the content view.
 * On LegacyFlagState events from EventBus it reloads the products, and it stops the top carousel's
 * autoplay while the fragment is paused.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallalor.moboeb.bean.ADBean;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.views.SignAndSearchHitView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HomeFragment extends EFragment{

	private Activity activity;
	private View rootView;
	private SignAndSearchHitView searchHitView;
	private LinearLayout contentLayout;
	private HomeContentView homeView;

	/**
	 * Ignored if called before onCreateView has built the content view.
	 */
	public final void setHandler(Handler paramHandler){
		if (this.homeView != null)
			this.homeView.setHandler(paramHandler);
	}

	/**
	 * Ads passed before onCreateView are dropped, not queued.
	 */
	public final void setAdData(ArrayList<ADBean> paramArrayList1, ArrayList<ADBean> paramArrayList2){
		if (this.homeView != null)
			this.homeView.showAds(paramArrayList1, paramArrayList2);
	}

	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle){
		// The view tree is built only once. On later calls it is detached from its old parent,
		// because a view can have only one parent and the container adds it again.
		if (this.rootView == null){
			this.activity = getActivity();
			this.rootView = paramLayoutInflater.inflate(R.layout.mobo_fragment_home, paramViewGroup, false);
			this.searchHitView = ((SignAndSearchHitView) this.rootView.findViewById(R.id.signAndSearchHitView));
			this.searchHitView.init(this.activity, SignAndSearchHitView.HOME_TAG);
			this.contentLayout = ((LinearLayout) this.rootView.findViewById(R.id.ll_content));
			// Gets the search bar so that scrolling and pulling can change it.
			this.homeView = new HomeContentView(getActivity(), this.searchHitView);
			this.contentLayout.addView(this.homeView, new LinearLayout.LayoutParams(-1, -1));
			// Starts the first product load right after creation.
			this.homeView.startLoad();
			// Registered once, matching the single unregister in onDestroy.
			EventBus.getDefault().register(this);
		}else if (this.rootView.getParent() != null){
			((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
		}
		return this.rootView;
	}

	/**
	 * EventBus calls this method by its name for each posted LegacyFlagState. It reloads page 1
	 * and syncs the search bar's check-in status.
	 */
	public void onEvent(LegacyFlagState paramLegacyFlagState){
		this.homeView.refresh();
		this.searchHitView.syncCheckinStatus();
	}

	public void onPause(){
		super.onPause();
		// Stops the carousel from paging while the fragment is paused; onResume resumes it.
		if (this.homeView.topAdView != null)
			this.homeView.topAdView.stopAutoPlay();
	}

	public void onResume(){
		super.onResume();
		this.searchHitView.checkCheckinStatus();
		if (this.homeView.topAdView != null)
			this.homeView.topAdView.resumeAutoPlay();
	}

	public void onDestroy(){
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
