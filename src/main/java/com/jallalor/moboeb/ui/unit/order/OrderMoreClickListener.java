/*
 * Handles the more link on footer rows flagged isNeedMore: it rebuilds the full order from the
 * adapter's current rows, matched on the captured bean's order_id, and opens OrderDetailActivity
 * with it.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.view.View;

import com.jallalor.moboeb.bean.OrderBean;
import com.jallalor.moboeb.bean.OrderProductBean;

import java.util.ArrayList;

final class OrderMoreClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderProductBean bean;

	OrderMoreClickListener(OrderListAdapter adapter, OrderProductBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	public final void onClick(View v) {
		ArrayList products = new ArrayList();
		for (OrderProductBean lop : adapter.items) {
			// Matching reads the rows present at click time, not at bind time, so it follows any
			// list set through setItems since binding.
			if (lop.order_id.equals(bean.order_id)) {
				products.add(lop);
			}
		}
		OrderBean orderBean = new OrderBean();
		for (int i = 0; i < products.size(); i++) {
			OrderProductBean p = new OrderProductBean();
			OrderProductBean temp = (OrderProductBean) products.get(i);
			// The first matching row supplies the order-level fields; every row, the first
			// included, is copied into a new product bean.
			if (i == 0) {
				orderBean.ship_address = temp.ship_address;
				orderBean.order_id = temp.order_id;
				orderBean.currency_code = temp.currency_code;
				orderBean.pay_amount = temp.pay_amount;
				orderBean.pay_credits = temp.pay_credits;
				orderBean.order_status = temp.order_status;
			}
			p.num = temp.num;
			p.mart_code = temp.mart_code;
			p.price = temp.price;
			p.img_width = temp.img_width;
			p.img_height = temp.img_height;
			p.product_id = temp.product_id;
			p.item_id = temp.item_id;
			p.original_price = temp.original_price;
			p.name = temp.name;
			p.image = temp.image;
			p.order_status = temp.order_status;

			orderBean.product_list.add(p);
		}
		OrderDetailActivity.start(adapter.activity, orderBean);
	}
}
