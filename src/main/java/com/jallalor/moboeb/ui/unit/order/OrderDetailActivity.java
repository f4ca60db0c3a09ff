/*
 * Shows one order: a header with id, status, time, address and amounts above a list of its
 * products, and buttons chosen by order status. onCreate first shows the OrderBean passed as JSON
 * in order_data, then asks OrderPresenter to load the full detail for order_id. The presenter is
 * built on the same OrderBean that the header, adapter and getOrder read, and its detail and
 * operation callbacks are set before the first load. An EnableEvent repeats the load, and getOrder
 * hands the current order to PaymentBaseActivity.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.moboeb.bean.OrderBean;
import com.jallalor.moboeb.bean.OrderDetailResultBean;
import com.jallalor.moboeb.data.OrderPresenter;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.AppPrefs;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.ui.event.EnableEvent;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.CurrencyFormatter;
import com.jallalor.payment.PaymentBaseActivity;

/**
 * Order detail (route OrderDetail): started with an OrderBean or with the extra order_id; the buttons
 * follow the order status (pay, cancel, remind, track, confirm, delete).
 */
public class OrderDetailActivity extends PaymentBaseActivity implements View.OnClickListener {
	Activity activity3;
	ListView orderListView;
	OrderProductAdapter productAdapter;
	/**
	 * Created with the field, so orderDetail is never null; onCreate sets its data before any view
	 * reads it.
	 */
	OrderDetailResultBean orderDetail = new OrderDetailResultBean();
	OrderPresenter orderDetailLoader;
	/**
	 * Last payment method remembered in AppPrefs, read once in onCreate.
	 */
	int payMethod;
	private View headerView;
	private Button actionButton;
	private Button cancelButton;
	private String orderId;

	public static void start(Activity activity, OrderBean order) {
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		intent.putExtra("order_data", order.beanToGson());
		// The id also goes in as its own extra, which onCreate reads for the detail request.
		intent.putExtra("order_id", order.order_id);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity3 = this;
		setContentView(R.layout.mobo_activity_order_detail);
		orderId = IntentExtras.getStringExtra(getIntent(), "order_id", "");
		// The products from the order list show until the detail arrives.
		String orderData = getIntent().getStringExtra("order_data");
		// Without order_data an empty OrderBean is used, so the adapter and bindActions below have
		// an object to read.
		orderDetail.data = TextUtils.isEmpty(orderData) ? new OrderBean() : OrderBean.gsonToBean(orderData, OrderBean.class);
		payMethod = AppPrefs.getInstance(this).getLastPayMethod();

		findViewById(R.id.btn_back).setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.order_action);
		cancelButton = (Button) findViewById(R.id.order_cancel);
		orderListView = (ListView) findViewById(R.id.orderlist);
		// Inflated once and kept, so bindHeader can refill the same text views after each load.
		headerView = View.inflate(this, R.layout.mobo_header_order_detail, null);
		headerView.setOnClickListener(new NoOpClickListener(this));
		orderListView.addHeaderView(headerView);
		productAdapter = new OrderProductAdapter(this, orderDetail.data.product_list);
		orderListView.setAdapter(productAdapter);
		orderListView.setOnItemClickListener(new DetailProductItemClickListener(this));
		// Buttons follow the status of the order that was passed in, before the detail arrives.
		bindActions(orderDetail.data.order_status);

		orderDetailLoader = new OrderPresenter(this, orderDetail.data);
		orderDetailLoader.setDetailCallback(new OrderDetailLoadCallback(this));
		orderDetailLoader.setCallback(new OrderDetailOperateCallback(this));
		// Requested only after the views are bound.
		orderDetailLoader.loadOrderDetail(orderId);
	}

	@Override
	protected OrderBean getOrder() {
		return orderDetail.data;
	}

	/**
	 * Paid, cancelled or confirmed elsewhere: reload.
	 */
	public void onEvent(EnableEvent event) {
		orderDetailLoader.loadOrderDetail(orderId);
	}

	final void bindHeader() {
		// The total shows pay_credits followed by the mobo_midou label when pay_credits is
		// nonzero; otherwise it shows the currency symbol followed by pay_amount, so pay_credits 0
		// and pay_amount 25 give the symbol and then 25. The creation time is blank when
		// added_time is 0 or less.
		OrderBean order = orderDetail.data;
		String symbol = CurrencyFormatter.getSymbol(order.currency_code);
		((TextView) headerView.findViewById(R.id.order_id)).setText(order.order_id);
		((TextView) headerView.findViewById(R.id.order_status)).setText(OrderListAdapter.getStatusText(this, order.order_status));
		((TextView) headerView.findViewById(R.id.order_create_time)).setText(order.added_time > 0 ? AppUtils.formatDateTime(order.added_time) : "");
		((TextView) headerView.findViewById(R.id.order_name)).setText(order.ship_address.user_name);
		((TextView) headerView.findViewById(R.id.order_phone)).setText(order.ship_address.telephone);
		((TextView) headerView.findViewById(R.id.order_address)).setText(AppUtils.formatAddress(order.ship_address));
		((TextView) headerView.findViewById(R.id.order_shipping)).setText(getString(R.string.mobo_cart_shipping, symbol + order.amounts.shipping_amount));
		((TextView) headerView.findViewById(R.id.order_total)).setText(getString(R.string.mobo_cart_price,
				order.pay_credits != 0 ? order.pay_credits + getString(R.string.mobo_midou) : symbol + order.pay_amount));
	}

	// Buttons by order_status, as in the order list.
	final void bindActions(int status) {
		// Both buttons are reset first, so a cancel button shown for an earlier status does not
		// stay visible when this runs again.
		actionButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);
		// Status 1 offers pay and cancel; 2 offers remind; 3 offers confirm receipt and shipment
		// tracking; 4 to 7 offer delete; any other value leaves no button visible.
		switch (status) {
			case 1:
				actionButton.setText(R.string.mobo_order_action_prompt);
				actionButton.setOnClickListener(new OrderActionClickListener(this));
				cancelButton.setText(R.string.mobo_order_cancel);
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(new OrderCancelClickListener(this));
				break;
			case 2:
				actionButton.setText(R.string.mobo_order_action_remind);
				actionButton.setOnClickListener(new RemindSellerClickListener2(this));
				break;
			case 3:
				actionButton.setText(R.string.mobo_order_action_received);
				// Status 3 sends both buttons to onClick, which tells them apart by view id.
				actionButton.setOnClickListener(this);
				cancelButton.setText(R.string.mobo_order_shipping);
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(this);
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				actionButton.setText(R.string.mobo_order_delete);
				actionButton.setOnClickListener(new OrderDeleteClickListener(this));
				break;
			default:
				// The cancel button was already hidden above, so nothing is left to tap.
				actionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// order_action and order_cancel come here only while status 3 is bound; in that state the
		// cancel button carries the shipping label and opens tracking.
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if (id == R.id.order_action) {
			// Uses the id from the loaded data, not the order_id extra.
			orderDetailLoader.confirmDelivery(orderDetail.data.order_id);
		} else if (id == R.id.order_cancel) {
			OrderExpressActivity.start(this, orderDetail.data.order_id);
		}
	}
}
