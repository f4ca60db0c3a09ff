/*
 * Loads the paged topic list into the caller's TopicListBean and can show a cached first page
 * before the network answers. loadTopics sets the loading flag and may show loading. It then
 * either reads TopicListCache through CachedTopicCallback or calls requestTopics directly, and
 * both routes end in a TopicNetworkCallback. That callback sends action codes back through
 * handleAction or dispatchAction, which update topicList, call the FavorListListener and clear
 * loading. The listener must be set before loading, because handleAction calls it without a null
 * check.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.bean.TopicListBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class TopicListHelper extends BaseLoader
{
    /**
     * These numbers must match the bare codes used by CachedTopicCallback and
     * TopicNetworkCallback.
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
    
    private FavorListListener listener;
    private TopicListBean topicList;
    /**
     * Set by loadTopics and cleared by every action except ACTION_SHOW_LOADING and
     * ACTION_ALREADY_LOADING; while it is true, loadTopics refuses to start another load.
     */
    private boolean loading = false;
    
    public TopicListHelper( TopicListBean b )
    {
        topicList = b;
    }
    
    final void requestTopics( Context ctx, int page, long first_page_time, boolean showLoading, boolean cached )
    {
        String url = "http://api.shop.example/shop/api/topic/list?";
        
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put( "page", String.valueOf(page) );
        
        // Page 1 always sends first_page_time 0, whatever was passed in; later pages send the
        // value given.
        if( page == 1 ) {
            params.put( "first_page_time", "0" );
        } else {
            params.put( "first_page_time", String.valueOf(first_page_time) );
        }
        ApiRequest.request( ctx, 0, url, params, TopicListBean.class,
                new TopicNetworkCallback( this, page, showLoading, cached, ctx ) );
    }
    
    final public void dispatchAction( int action )
    {
        handleAction( action, null);
    }
    
    final public void handleAction( int action, TopicListBean bean )
    {
        switch( action )
        {
            case ACTION_SHOW_LOADING:
            {
                listener.onEmptyPage();
                break;
            }
            // Replace also copies timestamp, which a caller can pass back as first_page_time when
            // asking for later pages.
            case ACTION_REPLACE_DATA:
            {
                topicList.status = bean.status;
                topicList.page = bean.page;
                topicList.total = bean.total;
                topicList.timestamp = bean.timestamp;
                topicList.data.clear();
                topicList.data.addAll(bean.data);
                loading = false;
                listener.onPageLoaded();
                break;
            }
            case ACTION_RESET_DATA:
            {
                topicList.page = 0;
                topicList.total = 0;
                topicList.data.clear();
                listener.onRefreshing(bean);
                loading = false;
                break;
            }
            case ACTION_APPEND_DATA:
            {
                topicList.status = bean.status;
                topicList.page = bean.page;
                topicList.total = bean.total;
                topicList.data.addAll(bean.data);
                listener.onMoreLoaded();
                loading = false;
                break;
            }
            case ACTION_SHOW_ERROR:
            {
                listener.onError(bean);
                loading = false;
                break;
            }
            case ACTION_SHOW_NETWORK_ERROR:
            {
                listener.onErrorRetry(bean);
                loading = false;
                break;
            }
            case ACTION_SHOW_EMPTY:
            {
                topicList.page = 0;
                topicList.total = 0;
                topicList.data.clear();
                listener.onRefreshEmpty();
                loading = false;
                break;
            }
            case ACTION_SHOW_END:
            {
                // Setting page equal to total marks the list as complete, e.g. total 6 makes page
                // 6.
                topicList.page = topicList.total;
                listener.onUnauthorized();
                loading = false;
                break;
            }
            case ACTION_ALREADY_LOADING:
            {
                listener.onLoginRequired();
                break;
            }
        }
    }
    
    public final void loadTopics( Context ctx, int page, long first_page_time, boolean showLoading, boolean cached )
    {
        if( loading == true ){
            handleAction( ACTION_ALREADY_LOADING, null );
            return;
        }
        loading = true;

        if( showLoading == false && 1 == page ){
            handleAction( ACTION_SHOW_LOADING, null );
        }
        // The cache is read only for page 1; later pages always go straight to the network with
        // cached false.
        if( cached == true && page == 1 ) {
            ApiRequest.readCache( ctx, TopicListBean.class, "TopicListCache",
                new CachedTopicCallback( this, ctx, showLoading ) );
            
        }else {
            requestTopics( ctx, page, first_page_time, showLoading, false );
        }
    }
    
    public final void setListener( FavorListListener l )
    {
        listener = l;
    }
}
