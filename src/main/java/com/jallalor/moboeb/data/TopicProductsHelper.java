/*
 * Pages through the products of one topic into the caller's TopicProductListBean, whose data holds
 * a topic object and a list. refreshProducts asks for page 1 with first_page_time 0. loadNextPage
 * asks for the page after productList.page, using the stored timestamp. Both go through loadPage,
 * which sends the request with a TopicProductListCallback. Action codes come back through
 * handleAction or dispatchAction and reach the FavorListListener, and hasMorePages compares total
 * with page to decide whether another page exists.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.TopicProductListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class TopicProductsHelper extends BaseLoader
{
	final private int ACTION_SHOW_LOADING = 3;
	final private int ACTION_REPLACE_DATA = 4;
	final private int ACTION_RESET_DATA = 5;
	final private int ACTION_APPEND_DATA = 6;
	final private int ACTION_SHOW_ERROR = 7;
	final private int ACTION_SHOW_NETWORK_ERROR = 8;
	final private int ACTION_SHOW_EMPTY = 9;
	final private int ACTION_SHOW_END = 10;
	final private int ACTION_ALREADY_LOADING = 11;

	Activity activity = null;
	private FavorListListener listener = null;
	private TopicProductListBean productList;

	/**
	 * Within this class only onRequestFinished clears it; until then loadPage turns new requests
	 * away with ACTION_ALREADY_LOADING.
	 */
	boolean loading = false;

	public TopicProductsHelper(Activity activity, TopicProductListBean bean)
	{
		this.activity = activity;
		this.productList = bean;
	}

	final public void dispatchAction(int action)
	{
		handleAction(action, null);
	}

	final public void handleAction(int action, TopicProductListBean bean)
	{
		switch (action)
		{
		case ACTION_SHOW_LOADING:
		{
			listener.onEmptyPage();
			break;
		}
		case ACTION_REPLACE_DATA:
		{
			productList.status = bean.status;
			productList.page = bean.page;
			productList.total = bean.total;
			productList.timestamp = bean.timestamp;
			// Replace also takes the topic object and the timestamp; loadNextPage later sends that
			// timestamp as first_page_time.
			productList.data.topic = bean.data.topic;
			productList.data.list.clear();
			productList.data.list.addAll(bean.data.list);

			if (productList.data.list.size() > 0)
			{
				listener.onPageLoaded();
			}
			else
			{
				listener.onRefreshEmpty();
			}
			break;
		}
		case ACTION_RESET_DATA:
		{
			productList.page = 0;
			productList.total = 0;
			productList.data.list.clear();
			listener.onRefreshing(bean);
			break;
		}
		case ACTION_APPEND_DATA:
		{
			productList.status = bean.status;
			productList.page = bean.page;
			productList.total = bean.total;
			productList.data.list.addAll(bean.data.list);
			listener.onMoreLoaded();
			break;
		}
		case ACTION_SHOW_ERROR:
		{
			listener.onError(bean);
			break;
		}
		case ACTION_SHOW_NETWORK_ERROR:
		{
			listener.onErrorRetry(bean);
			break;
		}
		case ACTION_SHOW_EMPTY:
		{
			productList.page = 0;
			productList.total = 0;
			productList.data.list.clear();
			listener.onRefreshEmpty();
			break;
		}
		case ACTION_SHOW_END:
		{
			// Setting page to total makes hasMorePages return false.
			productList.page = productList.total;
			listener.onUnauthorized();
			break;
		}
		case ACTION_ALREADY_LOADING:
		{
			listener.onLoginRequired();
			break;
		}
		}
	}

	private void loadPage( String topic, int page, long firstPageTime, boolean refresh )
	{
		if( loading == true ){
            handleAction(ACTION_ALREADY_LOADING, null);
            return;
        }
        loading = true;

		if (refresh == false && 1 == page)
		{
			handleAction(ACTION_SHOW_LOADING, null);
		}

		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("first_page_time", String.valueOf(firstPageTime));
		params.put("page", String.valueOf(page));
		params.put("uid", String.valueOf(AppSession.getInstance().getUserId()));

		String url = "http://api.shop.example/shop/api/topic/" + topic;
		ApiRequest.request(activity, 0, url, params, TopicProductListBean.class, new TopicProductListCallback(this, page, refresh));
	}

	public final void setListener(FavorListListener l)
	{
		listener = l;
	}

	public final void loadNextPage(String topic)
	{
		// Example: after page 2 of a total of 5, this asks for page 3 with the first page's
		// timestamp.
		int page = productList.page + 1;
		long firstPageTime = productList.timestamp;
		loadPage(topic, page, firstPageTime, false);
	}

	public final void refreshProducts(String topic, boolean refresh)
	{
		int page = 1;
		long firstPageTime = 0;
		loadPage(topic, page, firstPageTime, refresh);
	}

	/**
	 * Clears the loading flag; nothing in this class calls it, and until it is called every later
	 * loadPage is refused.
	 */
	static void onRequestFinished(TopicProductsHelper helper)
	{
		helper.loading = false;
	}

	public final boolean hasMorePages()
	{
		return productList.total > productList.page;
	}
}
