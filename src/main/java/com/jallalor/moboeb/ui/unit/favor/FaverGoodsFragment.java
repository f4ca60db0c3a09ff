/*
 * Shows the signed-in user's favorite goods in a pull-to-refresh list, loading pages through a
 * FavorListPresenter that fills the shared favorList bean the adapter reads. Listener classes in
 * this package hold the fragment and drive loading. A pull reloads page 1. Scrolling to the end,
 * or removing a row, fetches the next page. FavorDataListener updates the views with each result.
 * Favorite changes posted on the EventBus after onPause are checked against the loaded list in
 * onResume to decide whether to reload.
 */
package com.jallalor.moboeb.ui.unit.favor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.FavorListBean;
import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.data.FavorListPresenter;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.event.TimedFlag;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.utils.search.SearchActivity;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class FaverGoodsFragment extends EFragment implements View.OnClickListener {

	PullToRefreshListView refreshView;
	MListView listView;
	/**
	 * Shared by reference with the presenter and the adapter, so presenter results reach the list
	 * once updateList runs.
	 */
	FavorListBean favorList = new FavorListBean();
	MSGView msgView;
	
	FavorAdapter adapter;
	Activity activity;
	Context context;
	FavorListPresenter favorLoader;
	View footerView;
	
	/**
	 * Favorite changes received while the fragment is paused, keyed by product id.
	 */
	private HashMap<Long, TimedFlag> favChanges = new HashMap<Long, TimedFlag>();
	/**
	 * Posts message 1 to reload page 1, used to merge bursts of change events into one reload.
	 */
	private Handler handler = new RefreshHandler(this);

	/**
	 * True while the fragment is resumed, false after onPause.
	 */
	private boolean paused = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// The application context is kept for loader and error-display calls.
		context = activity.getApplicationContext();
		// Pairs with unregister in onDestroy, so the onEvent methods receive posts for the
		// fragment's whole life.
		EventBus.getDefault().register(this);
	}

    private View rootView;
    // Action bar
    private ImageButton logoButton;
    private ImageButton searchButton;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept across view re-creation, so views, listeners and the loader
        // are built once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mobo_fragment_goods_collect, container, false);
            // Action bar
            logoButton = (ImageButton) rootView.findViewById(R.id.home_btn_logo);
            logoButton.setOnClickListener(this);
            searchButton = (ImageButton) rootView.findViewById(R.id.home_btn_search);
            searchButton.setOnClickListener(this);

            refreshView = (PullToRefreshListView) rootView.findViewById(R.id.prf);
            msgView = (MSGView) rootView.findViewById(R.id.msg_loading);
            msgView.setVisibility(View.VISIBLE);
            msgView.setOnErrorClickListener(new RetryClickListener(this));

            // The footer sits at the list bottom while more pages remain; updateList and the
            // scroll listener add and remove it.
            footerView = View.inflate(context, R.layout.mobo_footer_public, null);

            listView = (MListView) refreshView.getRefreshableView();
            listView.setOnItemClickListener(new ItemClickListener(this));
            listView.setOnScrollListener(new ListScrollListener(this));
            refreshView.setOnRefreshListener(new PullRefreshListener(this));

            listView.addFooterView(footerView);
            favorLoader = new FavorListPresenter(favorList);
            favorLoader.setListener(new FavorDataListener(this));
        } else {
            // A view can have only one parent, so a cached root still attached to the old
            // container is detached before it is returned again.
            if (rootView.getParent() != null){
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

		// Every view creation checks login: a signed-out user sees the empty message and a login
		// request is dispatched, otherwise page 1 is loaded with timestamp 0.
		if (AppSession.getInstance().isLoggedIn() == false) {
			msgView.showMessage(R.string.mobo_you_have_no_favor);
			UiManager.getInstance().dispatchEvent(
					CartConstants.LOGIN_REQUIRED);
		} else {
			msgView.showLoading();
			favorLoader
					.loadFavorList(context, 1, 0, false);
		}

		return rootView;
	}

	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	
	/******************************************/
	/* Callbacks                              */
	/******************************************/
	public void onEvent(TimedFlag product) {
		// When paused is false, which happens only after onPause, the change is just recorded for
		// onResume; otherwise a reload is scheduled.
		if (!paused) {
			favChanges.put(product.productId, product);
		} else {
			// Dropping any pending message first means a burst of events gives one reload, one
			// second after the last event.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}


	public void onEvent(LegacyFlagState event) {
		// When enabled, the list is reloaded; when disabled, the bean is emptied, and with page
		// and total both 0 updateList also drops the footer.
		if (event.enabled) {
			msgView.showLoading();
			favorLoader
					.loadFavorList(context, 1, 0, false);
		} else {
			favorList.data.clear();
			favorList.page = 0;
			favorList.total = 0;
			updateList();
		}
	}

	
	final void updateList() {
		// The footer may have been removed on an earlier last page, so it is added back before a
		// fresh or reset list is shown.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}

		// The adapter is made on the first result and given LoadMoreListener, so removing rows can
		// pull in the next page.
		if (adapter == null) {
			adapter = new FavorAdapter(activity, favorList);
			listView.setAdapter(adapter);
			adapter.listCallback = new LoadMoreListener(this);
		} else {
			adapter.notifyDataSetChanged();
		}

		// The footer is dropped on the last page: page 3 of total 3 hides it, page 2 of 3 keeps
		// it.
		if (listView.getFooterViewsCount() > 0 && favorList.page >= favorList.total) {
			listView.removeFooterView(footerView);
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Resume
		paused = true;
		// Each loaded product's is_fav is compared with the last flag recorded for its id, and any
		// mismatch reloads page 1; e.g. product 42 shown as favorite with a recorded flag whose
		// enabled is false triggers a reload.
		boolean shouldRefresh = false;
		// Check whether any favorite state changed while paused
		for (ProductBean product : favorList.data) {
			if (favChanges.containsKey(product.product_id)
					&& product.is_fav != favChanges.get(product.product_id).enabled) {
				shouldRefresh = true;
			}
		}

		// Changes are cleared in every case so they are not compared again on the next resume.
		favChanges.clear();
		if (shouldRefresh) {
			favorLoader
					.loadFavorList(context, 1, 0, false);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// Pause
		paused = false;
	}

	@Override
	public void onClick(View view) {
		// The logo button closes the hosting activity; the search button opens an empty search.
		if (view.getId() == R.id.home_btn_logo) {
            activity.finish();
		} else if (view.getId() == R.id.home_btn_search) {
			SearchActivity.start(activity, "", "", "");
		}
	}

}
