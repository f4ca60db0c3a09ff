/*
 * Shows a pull-to-refresh list of products for one topic, loaded page by page through a
 * TopicProductsHelper that fills the shared topicProducts bean and reports back through the
 * FavorListListener callbacks. The root view is built once in onCreateView, which also requests
 * the first page, and the cached view is reused when the view is recreated. Like changes posted on
 * the event bus are buffered in favChanges and applied to the list only in onResume, which then
 * clears the buffer. The listener classes in this package read the fragment's package-private
 * fields listView, presenter, topicId, topicProducts and activity directly.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.jallalor.moboeb.bean.ProductBean;
import com.jallalor.moboeb.bean.TopicProductListBean;
import com.jallalor.moboeb.data.FavorListListener;
import com.jallalor.moboeb.data.TopicProductsHelper;
import com.jallalor.moboeb.event.TimedFlag;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.moboeb.ui.views.MListView;
import com.jallalor.moboeb.ui.views.MSGView;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 美豆试用页
 */
public class CreditsProductListFragment extends EFragment
		implements View.OnClickListener, FavorListListener {

	// 控件属性
	Activity activity;
	/**
	 * Created in onCreateView around topicProducts; the scroll, pull and retry listeners call
	 * refreshProducts and loadNextPage on it.
	 */
	TopicProductsHelper presenter;
	/**
	 * The adapter is built on data.list of this bean, and onResume and ItemClickListener read that
	 * same list.
	 */
	TopicProductListBean topicProducts = new TopicProductListBean();
	/**
	 * Stays empty unless onCreateView finds a topic_id argument.
	 */
	String topicId = "";
	MListView listView;
	private View footerView;
	private View rootView;
	private MSGView msgView;
	private PullToRefreshListView refreshListView;
	private ProductListAdapter adapter;
	
	//点赞记录
	private HashMap<Long, TimedFlag> favChanges = new HashMap<Long, TimedFlag>();

	/**
	 * Stores the topic id under the topic_id key that onCreateView reads back into topicId.
	 */
	public static CreditsProductListFragment newInstance(String topicId) {
		CreditsProductListFragment f = new CreditsProductListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("topic_id", topicId);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// 注册点赞的事件
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// The views are built and the first load requested only once; on later calls the cached
		// view is detached from its old parent and returned, and no new request is made.
		if (rootView == null) {
			Bundle args = getArguments();
			if (args != null) {
				topicId = args.getString("topic_id");
			}
			rootView = View.inflate(activity, R.layout.mobo_fragment_credits_product_list, null);
			rootView.findViewById(R.id.free_back).setOnClickListener(this);
			// 列表底部视图
			footerView = View.inflate(activity, R.layout.mobo_footer_public, null);
			refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.free_list);
			refreshListView.setOnRefreshListener(new PullRefreshListener(CreditsProductListFragment.this));
			listView = (MListView) refreshListView.getRefreshableView();
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnScrollListener(scrollListener);
			msgView = (MSGView)rootView.findViewById(R.id.free_msg);
			// Loading stays visible until onPageLoaded hides the message view or an empty or error
			// callback changes it.
			msgView.showLoading();
			msgView.setOnErrorClickListener(new RetryClickListener(CreditsProductListFragment.this));
			presenter = new TopicProductsHelper(activity, topicProducts);
			presenter.setListener(this);
			// Sets up the adapter on the still empty list before the first request, so later
			// callbacks only need notifyDataSetChanged.
			updateList();
			// The second argument is false for this first load and for retries, and true only for
			// pull-to-refresh.
			presenter.refreshProducts(topicId, false);
		} else {
			if (rootView != null && rootView.getParent() != null)
				((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}
	
	/**
	 * Unregistering here pairs with the register call in onCreate, so TimedFlag events keep
	 * arriving while the fragment is paused or its view is gone.
	 */
	@Override
	public void onDestroy() {
		// 取消点赞的事件
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * Called by EventBus for each posted TimedFlag; the change is only recorded here and applied
	 * in onResume.
	 */
	public void onEvent(TimedFlag favChange) {
		// A later event for the same product replaces the earlier one.
		favChanges.put(favChange.productId, favChange);
	}

	/**
	 * Adds the footer while more pages remain and no footer is attached, creates or refreshes the
	 * adapter, then removes the footer once no pages remain; on the first call the footer is added
	 * before setAdapter.
	 */
	private void updateList() {
		if (listView.getFooterViewsCount() == 0
				&& presenter.hasMorePages()) {
			listView.addFooterView(footerView);
		}
		if (adapter == null) {
			adapter = new ProductListAdapter(activity,
					topicProducts.data.list);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
    	if (listView.getFooterViewsCount() > 0 && !presenter.hasMorePages()) {
    		listView.removeFooterView(footerView);
    	}
	}

	@Override
	public void onPause() {
		// Closes a running refresh header so it is not left showing when the fragment returns.
		if(refreshListView!=null&&refreshListView.isRefreshing()){
			refreshListView.onRefreshComplete();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean isDataChanged = false;
		// A product changes only when its buffered flag differs from is_fav: with is_fav false,
		// fav_num 5 and a buffered true, it ends with is_fav true and fav_num 6. A like followed
		// by an unlike leaves only the unlike in the map, which matches the old state, so nothing
		// changes.
		for (ProductBean pb : topicProducts.data.list) {
			if(favChanges.containsKey(pb.product_id)){
				if(pb.is_fav!=favChanges.get(pb.product_id).enabled){
					pb.is_fav = favChanges.get(pb.product_id).enabled;
					if(pb.is_fav){
						pb.fav_num++;
					}else{
						pb.fav_num--;
					}
					isDataChanged = true;
				}
			}
		}
		if(isDataChanged){
			updateList();
		}
		// Cleared on every resume so each buffered change is applied at most once, including
		// changes for products not in this list.
		favChanges.clear();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.free_back) {
			getActivity().finish();
		}
	}

	@Override
	public void onPageLoaded() {
		msgView.setVisibility(View.INVISIBLE);
		refreshListView.setVisibility(View.VISIBLE);
		refreshListView.onRefreshComplete();
		updateList();
	}

	@Override
	public void onMoreLoaded() {
		refreshListView.setVisibility(View.VISIBLE);
		updateList();
	}

	@Override
	public void onEmptyPage() {
		msgView.showLoading();	
		refreshListView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only reports the error; the list and message view stay as they are.
	 */
	@Override
	public void onError(Object err) {
		ResponseErrorHandler.showResponseError(activity, err);
	}

	@Override
	public void onLoginRequired() {
		// A load is already running: only the pull header is closed.
		refreshListView.onRefreshComplete();
	}
	
	/**
	 * Only closes the pull header; the list and message view are left unchanged.
	 */
	@Override
	public void onErrorRetry(Object err) {
		refreshListView.onRefreshComplete();
	}

	/**
	 * updateList runs while the list is hidden, so the adapter and footer follow the presenter's
	 * state before the empty message appears.
	 */
	@Override
	public void onRefreshEmpty() {
		refreshListView.setVisibility(View.INVISIBLE);
		refreshListView.onRefreshComplete();
		updateList();
		msgView.showEmpty();
	}

	/**
	 * Receives an error: hides the list, switches the message view to its error state, whose click
	 * runs RetryClickListener, and reports the error.
	 */
	@Override
	public void onRefreshing(Object err) {	
		refreshListView.setVisibility(View.INVISIBLE);
		refreshListView.onRefreshComplete();
		msgView.showError();
		ResponseErrorHandler.showResponseError(activity, err);
	}

	@Override
	public void onUnauthorized() {
		// No more pages: updateList drops the footer.
		updateList();
	}
	
	// 加载下一页
	AbsListView.OnScrollListener scrollListener = new ScrollListener(CreditsProductListFragment.this);

	// 列表点击的事件
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(CreditsProductListFragment.this);
}
