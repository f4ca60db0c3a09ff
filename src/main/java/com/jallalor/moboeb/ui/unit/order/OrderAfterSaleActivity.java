/*
 * Shows the after-sale order list in its own screen. It hosts an OrderStatusPage for the
 * AFTER_SALE tab in a frame, starts its load, and finishes on the back button.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;

public class OrderAfterSaleActivity extends EFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobo_activity_order_afersale);
		
		OrderStatusPage page = new OrderStatusPage(this, OrderTab.AFTER_SALE);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.afterSale_content);
		frameLayout.addView(page.getContentView());
		// The page's view is attached before its load starts, so results have a place to appear.
		page.loadIfNeeded();
		
		findViewById(R.id.afterSale_back).setOnClickListener(new FinishClickListener(this));
		
	}
	
	
}
