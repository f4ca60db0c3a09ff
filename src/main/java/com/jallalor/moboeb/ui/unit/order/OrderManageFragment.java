/*
 * Shows the order lists as tabs over a ViewPager, one OrderStatusPage per tab, with a back button
 * and a button that opens OrderAfterSaleActivity. onCreateView builds the first page, selects tab
 * 0 and loads it, then posts LoadOrderTabsTask on the handler. Pages live in listViews, keyed by
 * pager position, and the adapter counts and serves them from there. The fragment is registered
 * with EventBus from onCreate to onDestroy; an EnableEvent marks every built page stale and
 * reloads only the visible one.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.event.EnableEvent;

import de.greenrobot.event.EventBus;

/**
 * Order lists by status: all, wait pay, wait ship, wait confirm, one OrderStatusPage per tab.
 */
public class OrderManageFragment extends EFragment implements View.OnClickListener {
	/**
	 * Parallel to INDICATOR_IDS: index i is tab i and its underline, and also pager position i.
	 */
	private static final int[] TAB_IDS = {R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3};
	private static final int[] INDICATOR_IDS = {R.id.indicator0, R.id.indicator1, R.id.indicator2, R.id.indicator3};

	Activity activity;
	/**
	 * The adapter's count is this map's size, so pages must sit at keys 0, 1, 2 and so on without
	 * gaps.
	 */
	SparseArray<OrderStatusPage> listViews = new SparseArray<OrderStatusPage>();
	PagerAdapter pagerAdapter = new OrderPagerAdapter();
	ViewPager viewPager;
	private View rootView;
	private OrderManageHandler handler = new OrderManageHandler(this);

	// The pager position is the key of the page in listViews.
	static int toOrderType(int pagerPos) {
		// Identity mapping: pager position 2 is looked up as key 2.
		return pagerPos;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so events reach onEvent for the fragment's
		// whole lifetime.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		rootView = inflater.inflate(R.layout.mobo_fragment_order_manage, container, false);
		rootView.findViewById(R.id.btn_back).setOnClickListener(this);
		rootView.findViewById(R.id.btn_right).setOnClickListener(this);
		for (int id : TAB_IDS) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		// Only this page is built eagerly; it uses OrderTab.ALL and sits at key 0.
		OrderStatusPage first = new OrderStatusPage(activity, OrderTab.ALL);
		listViews.put(0, first);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
		// Highlights tab 0 before its page starts loading.
		selectOrderType(0);
		first.loadIfNeeded();
		// The other tabs are built after the first page shows.
		handler.post(new LoadOrderTabsTask(this));
		return rootView;
	}

	// Highlights the tab of the pager position and moves the indicator under it.
	final void selectOrderType(int pos) {
		// For pos 1, tab1 gets mobo_color and indicator1 shows; the others get mobo_30p_black, and
		// INVISIBLE keeps their space so the row does not shift.
		for (int i = 0; i < TAB_IDS.length; i++) {
			((TextView) rootView.findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(
					i == pos ? R.color.mobo_color : R.color.mobo_30p_black));
			rootView.findViewById(INDICATOR_IDS[i]).setVisibility(i == pos ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * An order changed somewhere (paid, cancelled, confirmed...): every page reloads when shown next.
	 */
	public void onEvent(EnableEvent event) {
		// Only pages already in listViews are marked; pages added later have not been loaded yet.
		for (int i = 0; i < listViews.size(); i++) {
			listViews.valueAt(i).markStale();
		}
		OrderStatusPage current = listViews.get(toOrderType(viewPager.getCurrentItem()));
		// The null check covers a position whose page is not in listViews.
		if (current != null) {
			current.loadIfNeeded();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			activity.finish();
		} else if (id == R.id.btn_right) {
			startActivity(new Intent(activity, OrderAfterSaleActivity.class));
		} else {
			// A tab's index in TAB_IDS is the pager position it selects.
			for (int i = 0; i < TAB_IDS.length; i++) {
				if (TAB_IDS[i] == id) {
					viewPager.setCurrentItem(i);
				}
			}
		}
	}

	final class OrderPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// The count follows listViews, so only pages already built can be shown.
			return listViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view belongs to its OrderStatusPage and is only attached here.
			View view = listViews.get(toOrderType(position)).getContentView();
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
