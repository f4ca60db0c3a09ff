/*
 * Hosts ManageAddressFragment and passes it the is_from_order and order_address_id extras as
 * arguments, defaulting to normal mode and -1.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;

public class ManagerAddressActivity extends EFragmentActivity {

	private boolean isFromOrder = false;
	/**
	 * Defaults to -1 when absent, so no row is marked as selected unless an address has id -1.
	 */
	private int orderAddressId = -1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobo_activity_manager_address);
		isFromOrder = IntentExtras.getBooleanExtra(getIntent(), "is_from_order", false);
		orderAddressId = IntentExtras.getIntExtra(getIntent(), "order_address_id", -1);

		// Only on first creation; after recreation the fragment manager restores the fragment
		// together with its arguments.
		if (savedInstanceState == null) {
			ManageAddressFragment fragment = new ManageAddressFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_from_order", isFromOrder);
			bundle.putInt("order_address_id", orderAddressId);
			fragment.setArguments(bundle);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.fl_content, fragment);
			ft.commit();
		}
	}

}
