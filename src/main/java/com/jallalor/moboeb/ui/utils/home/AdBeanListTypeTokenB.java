/*
 * Captures ArrayList<ADBean> as a runtime Type so Gson can parse the bottom ad row's JSON into a
 * typed list.
 */
package com.jallalor.moboeb.ui.utils.home;

import com.google.gson.reflect.TypeToken;
import com.jallalor.moboeb.bean.ADBean;

import java.util.ArrayList;

final class AdBeanListTypeTokenB extends TypeToken<ArrayList<ADBean>>{
	final HomeContentView homeView;

	AdBeanListTypeTokenB(HomeContentView homeView){
		this.homeView = homeView;
	}
}
