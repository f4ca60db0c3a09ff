/*
 * Finishes the selection when a district is tapped: it stores the district in the dialog's place,
 * passes that place to the listener if one is set, and always dismisses the dialog.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.View;
import android.widget.AdapterView;

final class DistrictClickListener implements AdapterView.OnItemClickListener {
	final SelectPlaceDialog presenter;
	DistrictClickListener(SelectPlaceDialog pre) {
		presenter = pre;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		presenter.place.districtId = presenter.districts.get(position).district_id;
		presenter.place.districtName = presenter.districts.get(position).district_name;
		if (presenter.listener != null) {
			presenter.listener.onPlaceSelected(presenter.place);
		}
		
		presenter.dialog.dismiss();
	}
}
