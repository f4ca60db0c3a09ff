/*
 * Captures the generic type ArrayList<ADBean> at runtime so Gson can parse the top carousel's ad
 * JSON into a typed list.
 */
package com.jallalor.moboeb.ui.utils.home;

import com.google.gson.reflect.TypeToken;
import com.jallalor.moboeb.bean.ADBean;

import java.util.ArrayList;

final class AdBeanListTypeTokenA extends TypeToken<ArrayList<ADBean>>{
	final HomeContentView homeView;

	AdBeanListTypeTokenA(HomeContentView homeView){
		this.homeView = homeView;
	}
}
