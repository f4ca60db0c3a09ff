/*
 * Loads a single page of product recommendations into the caller's ProductListBean and reports
 * through a FavorListListener. loadRecommendations tells the listener onEmptyPage and always asks
 * for page 1, with optional item_ids and product_id filters, handing RecommendCallback this
 * helper. The callback answers with action codes, and handleAction applies them to productList,
 * including the desc field, before calling the listener. handleAction calls the listener without a
 * null check, so it depends on RecommendCallback having checked it first.
 */
package com.jallalor.moboeb.data;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class RecommendProductHelper extends BaseLoader
{
    /**
     * These values must match the bare numbers RecommendCallback passes in.
     */
    final private int ACTION_REPLACE_DATA = 4;
    final private int ACTION_RESET_DATA = 5;
    final private int ACTION_APPEND_DATA = 6;
    final private int ACTION_SHOW_ERROR = 7;
    final private int ACTION_SHOW_NETWORK_ERROR = 8;
    final private int ACTION_SHOW_EMPTY = 9;
    final private int ACTION_SHOW_END = 10;
    final private int ACTION_ALREADY_LOADING = 11;
    
    /**
     * Read directly by RecommendCallback, which skips all dispatching while it is null.
     */
    FavorListListener listener = null;
    
    private ProductListBean productList = null;
    
    public RecommendProductHelper( ProductListBean b )
    {
        productList = b;
    }
    
    final void handleAction( int action, ProductListBean bean )
    {
        switch( action )
        {
            // Replace does no empty-list check, because the callback sends an empty first page to
            // ACTION_SHOW_EMPTY instead.
            case ACTION_REPLACE_DATA:
            {
                productList.desc = bean.desc;
                productList.status = bean.status;
                productList.page = bean.page;
                productList.total = bean.total;
                productList.data.clear();
                productList.data.addAll(bean.data);
                
                listener.onPageLoaded();
                break;
            }
            case ACTION_RESET_DATA:
            {
                productList.page = 0;
                productList.total = 0;
                productList.data.clear();
                listener.onRefreshing(null);
                break;
            }
            // Append copies desc as well, so the latest page's description wins, while status
            // keeps its earlier value.
            case ACTION_APPEND_DATA:
            {
                productList.page = bean.page;
                productList.total = bean.total;
                productList.desc = bean.desc;
                productList.data.addAll(bean.data);
                listener.onMoreLoaded();
                break;
            }
            case ACTION_SHOW_ERROR:
            {
                listener.onMoreLoaded();
                break;
            }
            case ACTION_SHOW_NETWORK_ERROR:
            {
                listener.onErrorRetry(null);
                break;
            }
            case ACTION_SHOW_EMPTY:
            {
                productList.total = 0;
                productList.page = 0;
                productList.data.clear();
                listener.onRefreshEmpty();
                break;
            }
            case ACTION_SHOW_END:
            {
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
    
    public final void loadRecommendations( Context ctx, long productId, String item_ids )
    {
        if (listener != null)
		{
			listener.onEmptyPage();
		}
        String url = "http://api.shop.example/shop/api/recom/list?";
        
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put( "page", "1" );
        // A null or empty item_ids is left out of the request, and a productId of 0 means no
        // product filter is sent.
        if( !TextUtils.isEmpty(item_ids) )
        {
            params.put( "item_ids", item_ids );
        }
        if( productId != 0 )
        {
            params.put( "product_id", String.valueOf(productId) );
        }
        ApiRequest.request( ctx, 0, url, params, ProductListBean.class, new RecommendCallback( this ) );
    }
    
    public final void setListener( FavorListListener l )
    {
        listener = l;
    }
}
