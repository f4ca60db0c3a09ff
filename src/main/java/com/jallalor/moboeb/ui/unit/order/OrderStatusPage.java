/*
 * One pager page listing the orders of a single status. The constructor builds the views, an
 * OrderPresenter over this page's own OrderBean, and the data and action callbacks. bindAdapter
 * then ties the list to that bean's product list and manages the paging footer. Loads go through
 * loadOrders, either lazily through loadIfNeeded when the page is shown, or from pull to refresh
 * or the empty-view retry, while the scroll listener asks the presenter directly at the list end.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.jallalor.moboeb.bean.OrderBean;
import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.data.OrderPresenter;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

public final class OrderStatusPage implements View.OnClickListener {
	Activity activity;
	/**
	 * -1 stands for all statuses; 1 to 3 select a single status and match the getStatusText codes.
	 */
	int status = -1;
	MListView listView;
	OrderPresenter service;
	MSGView emptyView;
	OrderListAdapter adapter;
	AbsListView.OnScrollListener scrollListener = new OrderScrollListener(this);
	private OrderBean order = new OrderBean();
	PullToRefreshListView refreshList;
	private View footerView;
	private View contentView;
	/**
	 * Set once a lazy load has been issued; markStale clears it so that the next loadIfNeeded
	 * loads again.
	 */
	private boolean loaded = false;
	private FavorListListener dataListener = new OrderListLoadCallback(this);
	private LoadListener actionListener = new OrderOperateCallback(this);

	public OrderStatusPage(Activity activity, int index) {
		this.activity = activity;
		// The tab constant minus one indexes OrderTabSwitchMap, so index must be at least 1; e.g.
		// WAIT_SHIP maps to case 3 and status 2, while ALL or an unset entry gives -1.
		switch (OrderTabSwitchMap.map[index - 1]) {
			case 1:
				this.status = -1;
				break;
			case 2:
				this.status = 1;
				break;
			case 3:
				this.status = 2;
				break;
			case 4:
				this.status = 3;
				break;
			default:
				this.status = -1;
		}

		this.contentView = this.activity.getLayoutInflater().inflate(R.layout.mobo_view_order_status, null);
		this.emptyView = ((MSGView) this.contentView.findViewById(R.id.order_empty_view));
		this.emptyView.init();
		this.emptyView.setOnErrorClickListener(new EmptyViewRetryClickListener(this));

		this.footerView = View.inflate(this.activity, R.layout.mobo_footer_public, null);

		this.refreshList = ((PullToRefreshListView) this.contentView.findViewById(R.id.order_manage_list));
		this.listView = ((MListView) this.refreshList.getRefreshableView());
		this.listView.setOnScrollListener(this.scrollListener);
		this.refreshList.setOnRefreshListener(new OrderRefreshListener(this));
		this.service = new OrderPresenter(this.activity, this.order);
		this.service.setListener(this.dataListener);
		this.service.setCallback(this.actionListener);
		bindAdapter();
	}

	final void loadOrders(int status, boolean force) {
		this.service.refreshOrders(status, force);
	}

	final void bindAdapter() {
		// The footer is added only while another page exists and is removed at the end when none
		// does; visibility 0 is VISIBLE and 8 is GONE.
		if ((this.listView.getFooterViewsCount() == 0) && (this.service.hasNextPage)) {
			this.listView.addFooterView(this.footerView);
		}

		this.footerView.setVisibility(this.service.hasNextPage ? 0 : 8);
		// First bind: the adapter gets the product list of the OrderBean handed to the presenter,
		// and the footer is added before setAdapter, as ListView on older Android requires; later
		// binds just redraw.
		if (this.adapter == null) {
			this.adapter = new OrderListAdapter(this.activity);
			this.adapter.setItems(this.order.product_list);
			this.adapter.setOrderService(this.service);
			this.listView.addFooterView(this.footerView);
			this.listView.setAdapter(this.adapter);
		} else {
			this.adapter.notifyDataSetChanged();
		}

		if ((this.listView.getFooterViewsCount() > 0) && (!this.service.hasNextPage))
			this.listView.removeFooterView(this.footerView);
	}

	// Shows the empty-list message matching this page's order status.
	final void showEmptyHint() {
		int hint = R.string.mobo_order_nothing_hint;
		switch (this.status) {
			case 1:
				hint = R.string.mobo_order_nothing_hint_waitpay;
				break;
			case 2:
				hint = R.string.mobo_order_nothing_hint_waitship;
				break;
			case 3:
				hint = R.string.mobo_order_nothing_hint_waitconf;
				break;
			default:
				break;
		}
		this.emptyView.showMessage(hint);
	}

	public final View getContentView() {
		return this.contentView;
	}

	public final void markStale() {
		this.loaded = false;
	}

	public final void loadIfNeeded() {
		if (!this.loaded) {
			loadOrders(this.status, false);
			this.loaded = true;
		}
	}

	public final void onClick(View v) {
		v.getId();
	}
}
