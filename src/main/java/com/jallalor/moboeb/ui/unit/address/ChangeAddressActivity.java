/*
 * Hosts ChangeAddressFragment for adding or editing one address. Intent extras choose the mode:
 * is_edit with address_json edits an existing address, is_allow_delete enables the delete button,
 * and from_confirm is passed on to the fragment. With no extras it opens an empty form for a new
 * address. The toolbar buttons forward to the fragment's save and delete dialog, and the fragment
 * reports a successful result through a SaveCallback that closes this activity.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.common.jumper.IntentExtras;
import com.jallalor.moboeb.util.AppUtils;

public class ChangeAddressActivity extends EFragmentActivity implements View.OnClickListener {

	private ChangeAddressFragment fragment;

	private ImageView backImg;
	private Button deleteBtn;
	private Button saveBtn;

	private LinearLayout bottomLayout;
	/**
	 * Closes this activity when the fragment reports success.
	 */
	private SaveCallback addressCallback = new ActivityFinishCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobo_activity_change_address);
		allowDelete = IntentExtras.getBooleanExtra(getIntent(), "is_allow_delete", true);
		isEdit = IntentExtras.getBooleanExtra(getIntent(), "is_edit", false);
		fromConfirm = IntentExtras.getBooleanExtra(getIntent(), "from_confirm", false);

		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		deleteBtn = (Button) findViewById(R.id.button_delete);
		backImg = (ImageView) findViewById(R.id.imgv_back);
		saveBtn = (Button) findViewById(R.id.button_save);

		if (allowDelete) {
			deleteBtn.setOnClickListener(this);
		} else {
			deleteBtn.setVisibility(View.GONE);
		}

		backImg.setOnClickListener(this);
		saveBtn.setOnClickListener(this);

		if (isEdit) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
		}

		String address = "";
		if (isEdit) {
			address = IntentExtras.getStringExtra(getIntent(), "address_json", "");
			// Edit mode without address JSON has nothing to fill the form with, so the activity
			// closes before any fragment is created.
			if (TextUtils.isEmpty(address)) {
				finish();
				AppUtils.showToast(getApplicationContext(), R.string.mobo_load_data_err);
				return;
			}
		}

		// On first creation the fragment is added under a tag. After recreation the system
		// restores it, so it is looked up by that tag instead.
		if (savedInstanceState == null) {
			fragment = new ChangeAddressFragment();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.frameLayout_content, fragment, "changeAddressFragment");
			ft.commit();
			fragment.setCallback(addressCallback);

			Bundle bundle = new Bundle();
			bundle.putBoolean("is_edit", isEdit);
			bundle.putBoolean("from_confirm", fromConfirm);
			bundle.putString("address_json", address);
			fragment.setArguments(bundle);
		} else {
			// The callback is a plain field that is not kept across recreation, so it is set again
			// on the restored fragment.
			FragmentManager fm = getSupportFragmentManager();
			fragment = (ChangeAddressFragment) fm.findFragmentByTag("changeAddressFragment");
			if (fragment != null) {
				fragment.setCallback(addressCallback);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == deleteBtn) {
			fragment.showDeleteDialog();
		} else if (v == backImg) {
			finish();
		} else if (v == saveBtn) {
			fragment.save();
		}

		// Every button tap also hides the soft keyboard when a focused view is still attached to a
		// window.
		View focus = getCurrentFocus();
		if (focus != null && focus.getWindowToken() != null) {
			AppUtils.hideSoftInput(this, focus.getWindowToken());
		}
	}

	private boolean isEdit;
	private boolean allowDelete;
	private boolean fromConfirm;
}
