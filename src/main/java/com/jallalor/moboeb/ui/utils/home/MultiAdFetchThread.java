/*
 * Fetches ad JSON for slots 21 and 22 from the network off the main thread, and posts the raw
 * string to HomeContentView.updateHandler as what 1001.
 */
package com.jallalor.moboeb.ui.utils.home;

import android.os.Message;

final class MultiAdFetchThread extends Thread{

		final HomeContentView homeView;

		MultiAdFetchThread(HomeContentView homeView){
			this.homeView = homeView;
		}
		public final void run(){
			String strMultiAd = homeView.adManager.getMultiADJSONDataNet(homeView.activity.getApplicationContext(), "21,22");
	    	
	    	// If no handler has been set yet, the fetched data is dropped.
	    	if(null != homeView.updateHandler){
		    	Message message = homeView.updateHandler.obtainMessage(1001, strMultiAd);
				message.sendToTarget();
	    	}
		}
}
