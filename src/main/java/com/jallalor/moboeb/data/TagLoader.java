/*
 * Loads a tag list for a tags path segment into the caller's TagListBean and reports through an
 * AddressListListener. fetchTags cancels any request still held and may show loading. It then
 * either reads the cache under TAGS_CACHE plus tags or goes straight to the network. requestTags
 * stores the new Request so the next fetchTags can cancel it, and TagNetworkCallback maps the
 * reply to action codes for handleAction. The listener must be set first, because handleAction
 * calls it without a null check.
 */
package com.jallalor.moboeb.data;

import android.app.Activity;

import com.android.volley.Request;
import com.jallalor.moboeb.bean.TagListBean;
import com.jallalor.moboeb.util.ApiRequest;

public final class TagLoader extends BaseLoader
{
    /**
     * Holds only the latest network request; the cache read in fetchTags is not stored here.
     */
    private Request request;
    private AddressListListener listener = null;
    private TagListBean tagList = null;

    private final int
        ACTION_SHOW_LOADING	= 1;
    private final int
        ACTION_SHOW_DATA		= 2;
    private final int
        ACTION_SHOW_EMPTY	= 3;
    private final int
        ACTION_SHOW_NETWORK_ERROR	= 4;
    private final int
        ACTION_SHOW_ERROR = 5;
    private final int
        ACTION_SHOW_END   = 6;

    /**
     * Package-private; the callbacks use it for isFinishing checks and as the Context for cache
     * saves.
     */
    Activity activity;

    public TagLoader( Activity act, TagListBean bean )
    {
        activity = act;
        tagList = bean;
    }
    
    final void requestTags( boolean showLoading, boolean cached, TagListBean cache, String tags )
    {
        String url = "http://api.shop.example/shop/api/tag/list/" + tags;
        request = ApiRequest.request( activity, 0, url, null, TagListBean.class,
                new TagNetworkCallback( this, cached, cache, showLoading, tags ) );
    }
    
    final public void handleAction( int action, TagListBean bean )
    {
        switch( action ) {
            case ACTION_SHOW_LOADING: {
                listener.onLoadStart();
                break;
            }
            // With tags present, the list is swapped and onLoaded runs; an empty list is cleared
            // and reported through onUnauthorized; a null bean goes to onError.
            case ACTION_SHOW_DATA: {
                if( bean != null )
                {
                    tagList.status = bean.status;
                    if( bean.data.size()>0 ) {
                        tagList.data.clear();
                        tagList.data.addAll( bean.data );
                        listener.onLoaded( null );
                    }else {
                        tagList.data.clear();
                        listener.onUnauthorized();
                    }
                } else {
                    listener.onError( null );
                }
                break;
            }
            case ACTION_SHOW_EMPTY: {
                tagList.data.clear();
                listener.onError( bean );
                break;
            }
            case ACTION_SHOW_NETWORK_ERROR: {
                tagList.data.clear();
                listener.onUnauthorized();
                break;
            }
            case ACTION_SHOW_ERROR: {
                listener.onRefreshError( bean );
                break;
            }
            case ACTION_SHOW_END:
            {
                listener.onRefreshStart();
                break;
            }
        }
    }
    
    final public void setListener(AddressListListener l) {
        listener = l;
    }
    
    public final void fetchTags( boolean showLoading, boolean cached, String tags )
    {
        if( request != null )
        {
            request.cancel();
        }
        // Loading is shown only when showLoading is false; with showLoading true, the callback
        // later reports failures as action 5.
        if( showLoading == false )
        {
            handleAction( ACTION_SHOW_LOADING, null );
        }
        if( cached == true ) {
            ApiRequest.readCache( activity, TagListBean.class, "TAGS_CACHE"+tags,
                new TagCacheCallback( this, showLoading, tags ) );
        }else {
            requestTags( showLoading, false, null, tags );
        }
    }
}
