/*
 * Form for entering or editing a single address: name, phone, a region picked from a
 * SelectPlaceDialog, and street. save validates the fields and sends the AddressBean to an
 * AddressController to create or update it, and the confirm dialog asks the controller to delete
 * it by id. The controller reports back through this fragment's LoadListener methods, which manage
 * a loading dialog and notify the host's SaveCallback on success. When the form was opened from
 * order confirmation, a successful result is also stored as the default address and posted on
 * EventBus.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.moboeb.bean.AddressBean;
import com.jallalor.moboeb.bean.MoboPlaceBean;
import com.jallalor.moboeb.data.AddressController;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.event.AddressHolder;
import com.jallalor.moboeb.ui.views.ConfirmDialog;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

public class ChangeAddressFragment extends EFragment implements View.OnClickListener, LoadListener, PlaceSelectListener {

	private TextView countryText;
	private EditText firstNameEdit;
	private EditText phoneEdit;
	private EditText streetEdit;
	private SelectPlaceDialog regionPicker;
	private LoadingDialog loadingDialog;
	private ConfirmDialog deleteDialog;

	private View rootView;
	private Context context;
	private SaveCallback callback;

	/**
	 * Both are read from the arguments in onCreateView. isEdit switches save between update and
	 * create, and fromConfirm enables the default-address storage and EventBus post on success.
	 */
	private boolean isEdit;
	private boolean fromConfirm;

	/**
	 * Package-visible, like address, so DeleteConfirmListener can issue the delete. address stays
	 * null on a new form until a region is picked or save runs.
	 */
	AddressController addressPresenter;
	AddressBean address;

	/**
	 * Builds a new-address form in from-confirm mode, so a successful save also becomes the
	 * default address; no address_json is set because edit mode is off.
	 */
	public static ChangeAddressFragment createForNewAddress() {
		ChangeAddressFragment fragment = new ChangeAddressFragment();
		Bundle args = new Bundle();
		args.putBoolean("is_edit", false);
		args.putBoolean("from_confirm", true);
		fragment.setArguments(args);
		return  fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and kept. Later calls reuse it after detaching it from its old
		// parent, since a view can have only one parent.
		if (rootView == null) {
			context = getActivity().getApplicationContext();
			rootView = getActivity().getLayoutInflater().inflate(R.layout.mobo_fragment_change_address, null);

			Bundle args = getArguments();
			if (args != null) {
				isEdit = args.getBoolean("is_edit");
				fromConfirm = args.getBoolean("from_confirm");
				if (isEdit) {
					String addressJson = args.getString("address_json");
					if (!TextUtils.isEmpty(addressJson)) {
						address = AddressBean.gsonToBean(addressJson, AddressBean.class);
					}
				}
			}

			addressPresenter = new AddressController(context);
			// Results of save, update and delete all arrive in this fragment's onLoadStart,
			// onLoaded and onLoadError.
			addressPresenter.setListener(this);

			countryText = (TextView) rootView.findViewById(R.id.textView_country);
			firstNameEdit = (EditText) rootView.findViewById(R.id.et_firstName);
			phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
			streetEdit = (EditText) rootView.findViewById(R.id.et_street);
			regionPicker = new SelectPlaceDialog(getActivity());
			regionPicker.setListener(this);

			countryText.setOnClickListener(this);

			if (isEdit) {
				if (address == null) {
					AppUtils.showToast(context, R.string.mobo_load_data_err);
				} else {
					// The three region parts are joined with no separator, the same way
					// onPlaceSelected shows them.
					countryText.setText(address.province + address.city + address.district);
					firstNameEdit.setText(address.user_name);
					if (!TextUtils.isEmpty(address.user_name)) {
						firstNameEdit.setSelection(address.user_name.length());
					}
					phoneEdit.setText(address.telephone);
					if (!TextUtils.isEmpty(address.address)) {
						streetEdit.setText(address.address);
					}
				}
			}
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		if (v == countryText) {
			regionPicker.show();
		}
		AppUtils.hideSoftInput(context, firstNameEdit.getWindowToken());
	}

	@Override
	public void onLoadStart() {
		// One loading dialog is created lazily and reused, and it is not shown a second time while
		// already up.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity(), (byte) 0);
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.showLoading();
		}
	}

	@Override
	public void onLoaded(Object result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (fromConfirm) {
			AppPreferences.getInstance(getActivity()).setDefaultAddress(address);
			AddressHolder holder = new AddressHolder();
			holder.address = address;
			EventBus.getDefault().post(holder);
		}
		// The callback runs only after the controller reports success, so the host closes the
		// screen only on a completed request.
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onLoadError(Object error) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// No callback is made here, so the form stays open for another try.
		ResponseErrorHandler.showResponseError(context, error);
	}

	@Override
	public void onEmpty() {
	}

	@Override
	public void onPlaceSelected(MoboPlaceBean place) {
		// Picking a region on a new form creates the bean, so the region fields are held until
		// save fills in the rest.
		if (address == null) {
			address = new AddressBean();
		}
		address.province = place.provinceName;
		address.city = place.cityName;
		address.district = place.districtName;
		countryText.setText(place.provinceName + place.cityName + place.districtName);
	}

	public void save() {
		// When editing without a parsed address, save does nothing and no callback fires.
		if (!isEdit || address != null) {
			// Checks run in the order name, phone, region text, street. Only the first failure
			// shows its toast and calls onFailure; an empty name plus a bad phone, for example,
			// reports just the name.
			if (TextUtils.isEmpty(firstNameEdit.getText().toString().trim())) {
				AppUtils.showToast(context, R.string.mobo_first_name_is_null);
				if (callback != null) {
					callback.onFailure();
				}
			} else if (!AppUtils.isValidPhone(phoneEdit.getText().toString().trim())) {
				AppUtils.showToast(context, R.string.mobo_phone_is_null);
				if (callback != null) {
					callback.onFailure();
				}
			} else if (TextUtils.isEmpty(countryText.getText().toString())) {
				AppUtils.showToast(context, R.string.mobo_country_is_null);
				if (callback != null) {
					callback.onFailure();
				}
			} else if (TextUtils.isEmpty(streetEdit.getText().toString().trim())) {
				AppUtils.showToast(context, R.string.mobo_street_is_null);
				if (callback != null) {
					callback.onFailure();
				}
			} else {
				if (address == null) {
					address = new AddressBean();
				}
				address.user_name = firstNameEdit.getText().toString().trim();
				address.telephone = phoneEdit.getText().toString().trim();
				address.address = streetEdit.getText().toString().trim();
				// The form has no postcode field; the request sends it, so it must not be null.
				if (address.postcode == null) {
					address.postcode = "";
				}

				if (isEdit) {
					addressPresenter.updateAddress(address);
				} else {
					addressPresenter.saveAddress(address);
				}
			}
		}
	}

	public void showDeleteDialog() {
		// The dialog is built once and reused. Cancel only closes it, and confirm hands off to
		// DeleteConfirmListener.
		if (deleteDialog == null) {
			deleteDialog = new ConfirmDialog(getActivity());
			deleteDialog.setMessage(getString(R.string.mobo_dialog_delete_tip));
			deleteDialog.setNegativeButton(getString(R.string.mobo_cancel), null);
			deleteDialog.setPositiveButton(getString(R.string.mobo_delete), new DeleteConfirmListener(this));
		}

		deleteDialog.show();
	}

	/**
	 * The host must call this to receive results. Every use of callback checks for null, so a form
	 * without one simply reports nothing.
	 */
	public void setCallback(SaveCallback callback) {
		this.callback = callback;
	}
}
