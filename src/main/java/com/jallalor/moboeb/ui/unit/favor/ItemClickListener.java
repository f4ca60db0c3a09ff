/*
 * Opens the page behind a tapped favorite row by passing the product's action_url to UrlJumper.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final FaverGoodsFragment fragment;
	
	ItemClickListener(FaverGoodsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The size check skips the footer, whose position equals data.size(), and taps made before
		// any data has loaded.
		if (fragment.favorList != null && fragment.favorList.data != null
				&& position < fragment.favorList.data.size()) {
			ProductBean product = fragment.favorList.data.get(position);
			if (product != null) {
				UrlJumper.jump(fragment.activity, product.action_url, false);
			}
		}
	}

}
