/*
 * Address list screen. On first view creation it reads order-mode arguments and wires the
 * pull-to-refresh list, message view, footer and buttons to small listener classes. It then either
 * asks for login or starts loading through an AddressListLoader, whose AddressListCallback fills
 * addressList and refreshes the adapter. The listener classes reach into the package-visible
 * fields, so those fields are shared state. The fragment is registered on EventBus from onCreate
 * to onDestroy and reloads the list when address or legacy-flag events arrive.
 */
package com.jallalor.moboeb.ui.unit.address;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.AddressListBean;
import com.jallalor.moboeb.data.AddressController;
import com.jallalor.moboeb.data.AddressListLoader;
import com.jallalor.moboeb.event.AddressState;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.views.LoadingDialog;
import com.jallalor.moboeb.ui.views.ConfirmDialog;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

public class ManageAddressFragment extends EFragment {
	Context context;
	AddressAdapter addressAdapter;

	AddressController addressPresenter;
	/**
	 * Created with the fragment and never reassigned, because the adapter is built over its data
	 * list.
	 */
	AddressListBean addressList = new AddressListBean();
	MSGView messageView;
	/**
	 * Set from the arguments. In order mode a row tap picks that address and rows hide delete;
	 * orderAddressId marks the selected row.
	 */
	boolean isFromOrder;
	int orderAddressId;
	PullToRefreshListView refreshListView;
	ConfirmDialog confirmDialog;
	/**
	 * Shared with LoadingDialogCallback, which creates it lazily.
	 */
	LoadingDialog loadingDialog;
	private MListView addressListView;
	private ImageButton backButton;
	private Button addButton;
	private View footerView;
	private AddressListLoader addressLoader;
	private RelativeLayout rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built once. On later calls the kept view is detached from its old parent before being
		// returned again.
		if (rootView == null) {
			context = getActivity().getApplicationContext();
			rootView = (RelativeLayout) getActivity().getLayoutInflater()
					.inflate(R.layout.mobo_fragment_manager_address, null);

			Bundle args = getArguments();
			if (args != null) {
				isFromOrder = args.getBoolean("is_from_order");
				orderAddressId = args.getInt("order_address_id");
			}
			backButton = (ImageButton) rootView.findViewById(R.id.btn_back);
			addButton = (Button) rootView.findViewById(R.id.button_add);
			footerView = LayoutInflater.from(context).inflate(R.layout.mobo_footer_add_address, null);
			addressAdapter = new AddressAdapter(this, context);

			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.prf);
			messageView = (MSGView) rootView.findViewById(R.id.msg_loading);
			addressListView = (MListView) refreshListView.getRefreshableView();
			addressListView.addFooterView(footerView);

			messageView.setOnErrorClickListener(new ReloadClickListener(this));
			messageView.setOnAddListener(new AddAddressClickListener(this));

			refreshListView.setOnRefreshListener(new PullRefreshListener(this));
			addressListView.setOnItemClickListener(new AddressItemClickListener(this));
			addressListView.setAdapter(addressAdapter);
			backButton.setOnClickListener(new BackClickListener(this));
			addButton.setOnClickListener(new AddAddressButtonListener(this));
			footerView.setOnClickListener(new FooterAddListener(this));

			// This controller serves row taps in order mode; list loading goes through
			// addressLoader instead.
			addressPresenter = new AddressController(context);
			addressPresenter.setListener(new LoadingDialogCallback(this));

			AppSession.getInstance();
			if (!AppSession.isLoggedIn()) {
				// not signed in: hide the list and ask for login
				messageView.showNotLoggedIn();
				refreshListView.setVisibility(View.INVISIBLE);
				UiManager.getInstance().dispatchEvent(CartConstants.LOGIN);
			} else {
				loadAddresses(false);
			}
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Ignored once the activity is gone or finishing. Codes 1 and 2 reload, code 3 also shows the
	 * delete-success toast, and any other code is ignored.
	 */
	public void onEvent(AddressState event) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			switch (event.code) {
			case 1:
				loadAddresses(false);
				break;

			case 2:
				loadAddresses(false);
				break;

			case 3:
				AppUtils.showToast(context, R.string.mobo_delete_success);
				loadAddresses(false);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Reloads only when the flag is enabled; unlike the AddressState handler, it does not check
	 * the activity state.
	 */
	public void onEvent(LegacyFlagState event) {
		if (event.enabled) {
			loadAddresses(false);
		}
	}

	/**
	 * The loader is created on first use and kept. isRefresh is true only from pull-to-refresh;
	 * every other caller passes false.
	 */
	final void loadAddresses(boolean isRefresh) {
		if (addressLoader == null) {
			addressLoader = new AddressListLoader(getActivity());
			addressLoader.setListener(new AddressListCallback(this));
		}
		addressLoader.loadAddresses(isRefresh);
	}
}
