/*
 * Callback receiving the province, city and district picked in the dialog.
 */
package com.jallalor.moboeb.ui.unit.address;

import com.jallalor.moboeb.bean.MoboPlaceBean;

public interface PlaceSelectListener {
	void onPlaceSelected(MoboPlaceBean place);
}
