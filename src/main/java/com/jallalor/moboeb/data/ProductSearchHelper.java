/*
 * Runs paged product searches and keeps the caller's ProductListBean in step with the results.
 * search sets the searching flag, sends tag ids, keyword, page, first_page_time and the user id,
 * and hands a SearchCallback the page number and the refresh flag. The callback returns an action
 * code through handleAction or dispatchAction, which updates productList, calls the matching
 * FavorListListener method, and then clears searching. The listener must be set before any action
 * runs, because handleAction calls it without a null check.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;
import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class ProductSearchHelper extends BaseLoader
{
    /**
     * These values must match the bare numbers SearchCallback passes in; changing one here means
     * changing it there too.
     */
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
    private ProductListBean productList = null;
    private FavorListListener listener = null;
    
    /**
     * Package-private guard shared with SearchCallback, which resets it after a response or error.
     * While it is true, search answers with ACTION_ALREADY_LOADING and sends nothing.
     */
    boolean searching = false;
    
    public ProductSearchHelper( Activity activity, ProductListBean bean )
    {
        this.activity = activity;
        this.productList = bean;
    }
    
    final public void dispatchAction( int action )
    {
        handleAction( action, null);
    }
    
    final public void handleAction( int action, ProductListBean bean )
    {
        switch( action )
        {
            case ACTION_SHOW_LOADING:
            {
                listener.onEmptyPage();
                break;
            }
            // Replaces every field and all items with the first page; an empty page goes to
            // onRefreshEmpty instead of onPageLoaded.
            case ACTION_REPLACE_DATA:
            {
                productList.status = bean.status;
                productList.page = bean.page;
                productList.total = bean.total;
                productList.timestamp = bean.timestamp;
                productList.data.clear();
                productList.data.addAll(bean.data);
                
                if( productList.data.size() > 0 ){
                    listener.onPageLoaded();
                } else {
                    listener.onRefreshEmpty();
                }
                break;
            }
            case ACTION_RESET_DATA:
            {
                productList.page = 0;
                productList.total = 0;
                productList.data.clear();
                listener.onRefreshing(bean);
                break;
            }
            // Appends a later page and moves page and total forward; timestamp keeps the first
            // page's value.
            case ACTION_APPEND_DATA:
            {
                productList.status = bean.status;
                productList.page = bean.page;
                productList.total = bean.total;
                productList.data.addAll(bean.data);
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
                productList.data.clear();
                listener.onRefreshEmpty();
                break;
            }
            // Setting page to total marks the list as fully loaded, e.g. total 4 makes page 4.
            case ACTION_SHOW_END:
            {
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
    
    public final void search( long firstPageTime, Context ctx, String tagid, String keyword, int page, boolean refresh )
    {
        if( searching == true ){
            handleAction( ACTION_ALREADY_LOADING, null );
            return;
        }
        searching = true;
        
        // The loading state is shown only for a non-refresh request of page 1; later pages and
        // refresh requests leave the current list on screen.
        if( refresh == false && 1 == page ){
            handleAction( ACTION_SHOW_LOADING, null );
        }
        
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put( "tagids", tagid );
        params.put( "first_page_time", String.valueOf(firstPageTime) );
        params.put( "keyword", keyword );
        params.put("page", String.valueOf(page));
        params.put( "uid", AppSession.getInstance().getUserId() + "");
        
        String url = "http://product.shop.example/product/api/search/s?";
        ApiRequest.request(ctx, 0, url, params, ProductListBean.class, new SearchCallback(this, page, refresh));
    }
    
    final public void setListener( FavorListListener l )
    {
        listener = l;
    }
}
