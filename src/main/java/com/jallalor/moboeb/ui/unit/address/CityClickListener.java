/*
 * Handles a tap in the city list of SelectPlaceDialog. It records the chosen city in the dialog's
 * place, refills the dialog's districts and district adapter from that city, updates the tab
 * labels and slides the flipper forward. It reads the dialog's cities, which ProvinceClickListener
 * fills beforehand.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.util.AppUtils;

final class CityClickListener implements AdapterView.OnItemClickListener {
	final SelectPlaceDialog presenter;
	CityClickListener(SelectPlaceDialog pre) {
		presenter = pre;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A city whose data is flagged as an error only shows a toast, leaving place, lists and
		// page unchanged.
		if (presenter.cities.get(position).isDataErr()) {
			AppUtils.showToast(presenter.context, R.string.mobo_load_data_err);
			return;
		}
		presenter.setTabText(1, presenter.cities.get(position).city_name);
		// The third tab shows the first district's name as a placeholder until one is picked, so a
		// city with no districts makes get(0) throw.
		presenter.setTabText(2, presenter.cities.get(position).districts.get(0).district_name);
		presenter.place.cityId = presenter.cities.get(position).city_id;
		presenter.place.cityName = presenter.cities.get(position).city_name;
		if (presenter.districtAdapter == null) {
			presenter.districtAdapter = new PlaceAdapter(presenter);
			int length = presenter.cities.get(position).districts.size();
			presenter.districtAdapter.items.clear();
			// presenter.districts and the adapter's items are filled in the same order, so a row
			// position indexes both; DistrictClickListener relies on this.
			presenter.districts.clear();
			for (int index = 0; index < length; index++) {
				presenter.districts.add(presenter.cities.get(position).districts.get(index));
				presenter.districtAdapter.items.add(presenter.cities.get(position).districts.get(index).district_name);
			}
			presenter.districtList.setAdapter(presenter.districtAdapter);
		} else {
			int length = presenter.cities.get(position).districts.size();
			presenter.districtAdapter.items.clear();
			presenter.districts.clear();
			for (int index = 0; index < length; index++) {
				presenter.districts.add(presenter.cities.get(position).districts.get(index));
				presenter.districtAdapter.items.add(presenter.cities.get(position).districts.get(index).district_name);
			}
			presenter.districtAdapter.notifyDataSetChanged();
		}
		presenter.flipper.setInAnimation(presenter.context, R.anim.mobo_push_right_in);
		presenter.flipper.setOutAnimation(presenter.context, R.anim.mobo_push_left_out);
		presenter.flipper.showNext();
	}
}
