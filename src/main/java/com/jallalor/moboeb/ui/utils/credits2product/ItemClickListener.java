/*
 * Opens the tapped product's action_url through UrlJumper after mapping the list position to an
 * index in the fragment's product list.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import android.view.View;
import android.widget.AdapterView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final CreditsProductListFragment fragment;

	ItemClickListener(CreditsProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// ListView positions count header rows first, so with one header position 3 maps to index
		// 2; an index outside the list belongs to a header or the footer.
		int index = position - fragment.listView.getHeaderViewsCount();
		// 点击头部或底部视图时不跳转
		if (index < 0 || index >= fragment.topicProducts.data.list.size()) {
			return;
		}
		ProductBean data = fragment.topicProducts.data.list.get(index);
		UrlJumper.jump(fragment.activity, data.action_url, false);
	}
}
