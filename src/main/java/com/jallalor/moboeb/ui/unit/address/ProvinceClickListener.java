/*
 * Handles a tap in the province list of SelectPlaceDialog. It records the province in the dialog's
 * place, refills the dialog's cities and city adapter from it, updates the tab labels and slides
 * the flipper forward.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

final class ProvinceClickListener implements AdapterView.OnItemClickListener {
	final SelectPlaceDialog presenter;
	ProvinceClickListener(SelectPlaceDialog pre) {
		presenter = pre;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A province whose data is flagged as an error only shows a toast, leaving place, lists
		// and page unchanged.
		if (presenter.provinces.get(position).isDataErr()) {
			AppUtils.showToast(presenter.context, R.string.mobo_load_data_err);
			return;
		}
		// Tab 0 must be set before tab 1: setTabText(0) hides the second label, and setTabText(1)
		// shows it again with the first city's name.
		presenter.setTabText(0, presenter.provinces.get(position).province_name);
		// That name is only a placeholder until a city is picked; a province with no cities makes
		// get(0) throw.
		presenter.setTabText(1, presenter.provinces.get(position).cities.get(0).city_name);
		presenter.place.provinceId = presenter.provinces.get(position).province_id;
		presenter.place.provinceName = presenter.provinces.get(position).province_name;

		if (presenter.cityAdapter == null) {
			presenter.cityAdapter = new PlaceAdapter(presenter);
			int length = presenter.provinces.get(position).cities.size();
			presenter.cityAdapter.items.clear();
			// presenter.cities and the adapter's items are filled in the same order, so a row
			// position indexes both; CityClickListener relies on this.
			presenter.cities.clear();
			for (int index = 0; index < length; index++) {
				presenter.cities.add(presenter.provinces.get(position).cities.get(index));
				presenter.cityAdapter.items.add(presenter.provinces.get(position).cities.get(index).city_name);
			}
			presenter.cityList.setAdapter(presenter.cityAdapter);
		} else {
			int length = presenter.provinces.get(position).cities.size();
			presenter.cityAdapter.items.clear();
			presenter.cities.clear();
			for (int index = 0; index < length; index++) {
				presenter.cities.add(presenter.provinces.get(position).cities.get(index));
				presenter.cityAdapter.items.add(presenter.provinces.get(position).cities.get(index).city_name);
			}
			presenter.cityAdapter.notifyDataSetChanged();
		}
		presenter.flipper.setInAnimation(presenter.context, R.anim.mobo_push_right_in);
		presenter.flipper.setOutAnimation(presenter.context, R.anim.mobo_push_left_out);
		presenter.flipper.showNext();
	}
}
