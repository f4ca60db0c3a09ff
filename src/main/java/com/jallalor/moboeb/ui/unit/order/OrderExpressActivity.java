/*
 * Shows shipment tracking for one order as a ViewPager with one page per parcel and a row of dots
 * beneath it. onCreate wires the back, refresh and retry controls, then calls requestExpress,
 * which hands the shared expressResult to an ExpressLoader for order_id. bindPages rebuilds the
 * page views and dots from expressResult.data. The adapter serves the pages list, so pager and
 * dots stay in step.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallalor.moboeb.bean.ExpressResultBean;
import com.jallalor.moboeb.data.ExpressLoader;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.ui.views.MSGView;

import java.util.ArrayList;

/**
 * Shipment tracking: one page per parcel of the order (extra order_id), with a dot per parcel.
 */
public class OrderExpressActivity extends EFragmentActivity {
	ViewPager viewPager;
	/**
	 * Filled in place by ExpressLoader; bindPages reads its data list.
	 */
	ExpressResultBean expressResult = new ExpressResultBean();
	LinearLayout indicatorLayout;
	MSGView emptyView;
	private String orderId;
	/**
	 * Views the adapter serves, one per parcel, rebuilt by bindPages.
	 */
	private ArrayList<View> pages = new ArrayList<View>();

	public static void start(Activity activity, String orderId) {
		Intent intent = new Intent(activity, OrderExpressActivity.class);
		intent.putExtra("order_id", orderId);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobo_activity_order_express);
		orderId = IntentExtras.getStringExtra(getIntent(), "order_id", "");
		findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.btn_refresh).setOnClickListener(new RefreshClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.expressPager);
		viewPager.setAdapter(new ExpressPagerAdapter());
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		indicatorLayout = (LinearLayout) findViewById(R.id.express_indicator);
		emptyView = (MSGView) findViewById(R.id.express_empty_view);
		emptyView.setOnErrorClickListener(new RetryClickListener(this));
		requestExpress();
	}

	final void requestExpress() {
		// A new loader per request, and each one writes into the same expressResult.
		ExpressLoader loader = new ExpressLoader(this, expressResult);
		loader.setListener(new ExpressLoadCallback(this));
		loader.load(orderId);
	}

	// One OrderExpressView and one dot per parcel.
	final void bindPages() {
		// Clearing first lets bindPages run again after a reload without doubling the pages or
		// dots.
		pages.clear();
		indicatorLayout.removeAllViews();
		for (int i = 0; i < expressResult.data.size(); i++) {
			OrderExpressView page = new OrderExpressView(this);
			page.bindExpress(expressResult.data.get(i));
			pages.add(page.getRootView());
			ImageView dot = new ImageView(this);
			// The first dot starts selected, matching setCurrentItem(0) below.
			dot.setBackgroundResource(i == 0 ? R.drawable.mobo_banner_point_sel : R.drawable.mobo_banner_point_bg);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not dp.
			params.leftMargin = params.rightMargin = 4;
			indicatorLayout.addView(dot, params);
		}
		// One parcel, or none, hides the dots; two or more show them.
		indicatorLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
		// Because getItemPosition returns POSITION_NONE, this makes the pager drop every page and
		// add them again from the new list.
		viewPager.getAdapter().notifyDataSetChanged();
		// false jumps to the first page without a scroll animation.
		viewPager.setCurrentItem(0, false);
	}

	final class ExpressPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Reports every item as gone, so each notifyDataSetChanged rebuilds all pages.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view is kept in pages and only attached here; destroyItem detaches it again.
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
