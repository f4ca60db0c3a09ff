/*
 * List adapter showing one plain string per row for the province, city and district lists of
 * SelectPlaceDialog. Callers fill the public items list directly, then attach the adapter or call
 * notifyDataSetChanged.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.BaseListAdapter2;

import java.util.ArrayList;

final class PlaceAdapter extends BaseListAdapter2 {
	AddressViewHolder holder;
	public ArrayList<String> items = new ArrayList<String>();
	final SelectPlaceDialog presenter;
	PlaceAdapter(SelectPlaceDialog pre) {
		presenter = pre;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Rows have no stable ids, so the position serves as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the AddressViewHolder stored in their tag, so findViewById runs only
		// when a row is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(presenter.context).inflate(R.layout.mobo_adapter_select_place_item, null);
			holder = new AddressViewHolder(presenter);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position));
		return convertView;
	}
}
