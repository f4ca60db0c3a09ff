/*
 * Opens the order lists: the activity only sets its layout and places an OrderManageFragment in
 * order_activity_container.
 */
package com.jallalor.moboeb.ui.unit.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;

/**
 * The order lists (route MyOrder): hosts OrderManageFragment.
 */
public class OrderManageActivity extends EFragmentActivity {

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, OrderManageActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobo_activity_order_manage);
		// Runs on every create, including after recreation, when a new fragment replaces any the
		// FragmentManager restored.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.order_activity_container, new OrderManageFragment()).commit();
	}
}
