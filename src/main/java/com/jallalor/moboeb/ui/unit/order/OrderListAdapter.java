/*
 * Binds a flat list of order-product rows to list items; a row flagged for a header shows the
 * order id and status, and a row flagged for a footer shows shipping, the total and
 * status-dependent buttons. Each bind attaches fresh click listeners that capture the row's order
 * id. The confirm listeners share the adapter's single ConfirmDialog, and the action listeners
 * reach the OrderPresenter through the service field, so setOrderService must be called before any
 * button is tapped.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.moboeb.bean.OrderProductBean;
import com.jallalor.moboeb.data.OrderPresenter;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.ConfirmDialog;
import com.jallalor.moboeb.ui.views.MNetImageView;
import com.jallalor.moboeb.util.CurrencyFormatter;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseAdapter {
	Activity activity;
	/**
	 * Row data; replaced only by setItems, and read at click time by the detail-building listeners
	 * to regather all rows of an order.
	 */
	ArrayList<OrderProductBean> items = new ArrayList();
	OrderPresenter service;
	/**
	 * Built lazily by the first confirm-style click and reused by every later one in this adapter.
	 */
	ConfirmDialog dialog;
	/**
	 * Scratch reference to the holder of the row currently being bound; each row view keeps its
	 * own holder in its tag.
	 */
	private OrderViewHolder holder;

	public OrderListAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Maps an order status code to its label: 1 payment, 2 shipment, 3 confirmation, 4 completed,
	 * 5 cancelled, 6 closed unpaid, 7 exception, 0 deleted; any other code yields an empty string.
	 */
	public static String getStatusText(Context context, int code) {
		switch (code) {
			case 1:
				return context.getString(R.string.mobo_payment);
			case 2:
				return context.getString(R.string.mobo_shipmeng);
			case 3:
				return context.getString(R.string.mobo_confirmation);
			case 4:
				return context.getString(R.string.mobo_completed);
			case 5:
				return context.getString(R.string.mobo_order_canceled);
			case 6:
				return context.getString(R.string.mobo_order_unpay_closed);
			case 7:
				return context.getString(R.string.mobo_order_exception);
			case 0:
				return context.getString(R.string.mobo_order_deleted);
		}
		return "";
	}

	public final void setOrderService(OrderPresenter service) {
		this.service = service;
	}

	/**
	 * A null list is ignored, so items never becomes null; otherwise the given list object itself
	 * is kept, and later changes to it show after notifyDataSetChanged.
	 */
	public final void setItems(ArrayList<OrderProductBean> items) {
		if (items == null){
			return;
		}
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout and caches all its views in a holder stored as the view's
		// tag; a recycled row reads that holder back, so findViewById runs once per row view.
		if (convertView == null) {
			this.holder = new OrderViewHolder(this);

			convertView = LayoutInflater.from(this.activity).inflate(R.layout.mobo_adapter_order_manage, null);
			this.holder.layoutBg = ((LinearLayout) convertView.findViewById(R.id.layout_bg));
			this.holder.layoutProduct = ((RelativeLayout) convertView.findViewById(R.id.layout_product));
			this.holder.layoutHeader = ((RelativeLayout) convertView.findViewById(R.id.layout_header));
			this.holder.layoutFooter = ((RelativeLayout) convertView.findViewById(R.id.layout_footer));
			this.holder.layoutMore = ((RelativeLayout) convertView.findViewById(R.id.layout_more));
			this.holder.divider = convertView.findViewById(R.id.layout_divider);

			this.holder.orderIdText = ((TextView) convertView.findViewById(R.id.order_id));
			this.holder.statusText = ((TextView) convertView.findViewById(R.id.order_status));
			this.holder.shippingText = ((TextView) convertView.findViewById(R.id.order_shipping));
			this.holder.totalText = ((TextView) convertView.findViewById(R.id.order_total));

			this.holder.productImage = ((MNetImageView) convertView.findViewById(R.id.product_img));
			this.holder.productNameText = ((TextView) convertView.findViewById(R.id.product_name));
			this.holder.productOptionText = ((TextView) convertView.findViewById(R.id.product_option));
			this.holder.productPriceText = ((TextView) convertView.findViewById(R.id.product_price));
			this.holder.productCountText = ((TextView) convertView.findViewById(R.id.product_count));
			this.holder.actionButton = ((Button) convertView.findViewById(R.id.order_action));
			this.holder.cancelButton = ((Button) convertView.findViewById(R.id.order_cancel));

			convertView.setTag(this.holder);
		} else {
			this.holder = ((OrderViewHolder) convertView.getTag());
		}

		OrderProductBean item = (OrderProductBean) this.items.get(position);

		// The header shows only on rows flagged isNeedHeader.
		if (item.isNeedHeader) {
			this.holder.layoutHeader.setVisibility(View.VISIBLE);
			this.holder.orderIdText.setText(item.order_id);
			this.holder.statusText.setText(getStatusText(this.activity, item.order_status));
		} else {
			this.holder.layoutHeader.setVisibility(View.GONE);
		}

		// Footer rows carry the order-level summary; the shipping line is the currency symbol plus
		// amounts.shipping_amount, so amounts must be non-null on footer rows.
		if (item.isNeedFooter) {
			this.holder.layoutFooter.setVisibility(View.VISIBLE);
			this.holder.divider.setVisibility(View.VISIBLE);
			this.holder.shippingText.setText(this.activity.getString(R.string.mobo_cart_shipping, new Object[]{CurrencyFormatter.getSymbol(item.currency_code) + item.amounts.shipping_amount}));

			// A non-zero credit payment is shown as the credit count plus the credit unit string
			// instead of a currency total.
			if (item.pay_credits != 0) {
				this.holder.totalText.setText(this.activity.getString(R.string.mobo_cart_price, new Object[]{item.pay_credits + this.activity.getString(R.string.mobo_midou)}));
			} else {
				this.holder.totalText.setText(this.activity.getString(R.string.mobo_cart_price, new Object[]{CurrencyFormatter.getSymbol(item.currency_code) + item.pay_amount}));
			}

			Button actionButton = this.holder.actionButton;
			Button cancelButton = this.holder.cancelButton;
			int status = item.order_status;
			String orderId = item.order_id;

			// Buttons depend on status: 1 gives cancel plus detail, 2 remind seller only, 3
			// shipment tracking plus receipt, 4 delete plus feedback, 5 to 7 delete only, and
			// anything else a detail check. Visibility and listeners are set in every branch
			// because a recycled row view may still show the previous row's buttons.
			switch (status) {
				case 1:
					cancelButton.setText(R.string.mobo_order_cancel);
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setOnClickListener(new CancelOrderClickListener(this, orderId));

					actionButton.setOnClickListener(new OrderDetailClickListener(this, orderId));
					actionButton.setText(this.activity.getString(R.string.mobo_order_action_prompt));
					break;
				case 2:
					cancelButton.setVisibility(View.GONE);
					actionButton.setOnClickListener(new RemindSellerClickListener(this, orderId));
					actionButton.setText(this.activity.getString(R.string.mobo_order_action_remind));
					break;
				case 3:
					cancelButton.setText(R.string.mobo_order_shipping);
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setOnClickListener(new ShippingTrackClickListener(this, orderId));
					actionButton.setOnClickListener(new ReceiveActionClickListener(this, orderId));
					actionButton.setText(this.activity.getString(R.string.mobo_order_action_received));
					break;
				case 4:
					cancelButton.setText(R.string.mobo_order_delete);
					cancelButton.setVisibility(View.VISIBLE);

					cancelButton.setOnClickListener(new DeleteActionClickListener(this, orderId));

					actionButton.setText(this.activity.getString(R.string.mobo_order_action_feedBack));
					actionButton.setOnClickListener(new FeedbackClickListener(this, orderId));
					break;
				case 5:
				case 6:
				case 7:
					cancelButton.setVisibility(View.GONE);
					actionButton.setText(this.activity.getString(R.string.mobo_order_delete));
					actionButton.setOnClickListener(new DeleteOrderClickListener(this, orderId));
					break;
				default:
					cancelButton.setVisibility(View.GONE);
					actionButton.setText(this.activity.getString(R.string.mobo_order_detail_check));
					actionButton.setOnClickListener(new DefaultActionClickListener(this, orderId));
			}

			// The more link opens the whole order's detail through the row bean's order id.
			if (item.isNeedMore) {
				this.holder.layoutMore.setVisibility(View.VISIBLE);
				this.holder.layoutMore.setOnClickListener(new OrderMoreClickListener(this, item));
			} else {
				this.holder.layoutMore.setVisibility(View.GONE);
			}
		} else {
			// Non-footer rows hide the footer, the more link and the divider, again so that a
			// recycled view does not keep them.
			this.holder.layoutFooter.setVisibility(View.GONE);
			this.holder.layoutMore.setVisibility(View.GONE);
			this.holder.divider.setVisibility(View.GONE);
		}

		this.holder.productImage.setImageUrl(item.image);
		this.holder.productNameText.setText(item.name);

		// Falls back to the default option label when no SKU values are selected.
		this.holder.productOptionText.setText(!TextUtils.isEmpty(item.selected_sku_values) ? item.selected_sku_values : this.activity.getString(R.string.mobo_cart_default));

		// Unit price: with credits, the credit total is divided by the quantity, e.g. 300 credits
		// over 3 items shows 100 plus the unit string, and a quantity of 0 divides by 1. Otherwise
		// display_price is used if set, else the currency symbol plus price.
		if (item.pay_credits != 0) {
			this.holder.productPriceText.setText(item.pay_credits / (item.num != 0 ? item.num : 1) + this.activity.getString(R.string.mobo_midou));
		} else if (!TextUtils.isEmpty(item.display_price)) {
			this.holder.productPriceText.setText(item.display_price);
		} else {
			this.holder.productPriceText.setText(CurrencyFormatter.getSymbol(item.currency_code) + item.price);
		}

		this.holder.productCountText.setText(this.activity.getString(R.string.mobo_cart_count, new Object[]{Integer.valueOf(item.num)}));
		// The whole row opens its order's detail, through a listener made fresh for this bind.
		convertView.setOnClickListener(new OrderItemClickListener(this, item));

		return convertView;
	}
}
