/*
 * Handles a click on a product row: it opens the product's action URL through the app's URL
 * jumper, with the adapter's host activity as context.
 */
package com.jallalor.moboeb.ui.utils.search;

import android.view.View;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

final class ResultItemClickListener implements View.OnClickListener {
	final ProductBean product;
	final ResultAdapter adapter;

	ResultItemClickListener(ResultAdapter adapter2, ProductBean product2) {
		adapter = adapter2;
		product = product2;
	}

	@Override
	public final void onClick(View v) {
		UrlJumper.jump(adapter.host.activity, product.action_url, false);
	}
}
