/*
 * Translates the topic list reply into TopicListHelper action codes and writes successful first
 * pages to TopicListCache, the key loadTopics reads. Status 1000 replaces page 1, or shows empty
 * when it has no items, and appends later pages. Status 1020 shows empty on page 1 and the end
 * afterwards. Failures, whether another status, a null bean or a network error, are resolved by
 * checking showLoading first, then cached, then page.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jallalor.moboeb.bean.TopicListBean;
import com.jallalor.moboeb.datasets.CacheTable;
import com.jallalor.moboeb.util.ResponseListener;

// The numbers are the action codes of TopicListHelper.handleAction.
final class TopicNetworkCallback extends ResponseListener
{
    final TopicListHelper owner;
    final int page;
    final boolean showLoading;
    /**
     * True when CachedTopicCallback already showed a cached page 1; a failure then reports a plain
     * error instead of resetting the list.
     */
    final boolean cached;
    final Context context;
    
    TopicNetworkCallback(TopicListHelper o, int page, boolean showLoading, boolean cached, Context ctx)
    {
        super();
        owner = o;
        this.page = page;
        this.showLoading = showLoading;
        this.cached = cached;
        this.context = ctx;
    }
    @Override
    public final void onResponse( Object data )
    {
        TopicListBean bean = (TopicListBean) data;
        super.onResponse(bean);
        
        if( bean != null )
        {
            if( bean.status == 1000 )
            {
                if( page == 1 ){
                	if (bean.data == null || bean.data.size() <= 0)
					{
						owner.dispatchAction(9);
					}else{
						owner.handleAction(4, bean);
					}
                }else {
                    owner.handleAction(6, bean);
                }
            }
            else if( bean.status == 1020 )
            {
                if( 1 == page ){
                    owner.dispatchAction(9);
                }else {
                    owner.dispatchAction(10);
                }
            }
            else
            {
                // Order matters: with showLoading true the result is 8, even for a cached page 1.
                // With only cached true it is 7, which leaves the cached items in place. Otherwise
                // page 1 gives 5 and later pages give 7.
                if( showLoading == true ){
                    owner.handleAction(8, bean);
                    
                }else if( cached == true )
                {
                    owner.handleAction(7, bean);
                }else {
                    
                    if( page == 1 ){
                        owner.handleAction(5, bean);
                    }else {
                        owner.handleAction(7, bean);
                    }
                }
            }
        }
        else
        {
            if( showLoading == true ){
                owner.dispatchAction(8);
                
            }else if( cached == true )
            {
                owner.dispatchAction(7);
            }else {
                
                if( page == 1 ){
                    owner.dispatchAction(5);
                }else {
                    owner.dispatchAction(7);
                }
            }
        }
    }
    @Override
    public final void onCache( Object entity )
    {
        TopicListBean data = (TopicListBean) entity;
        if( data.status == 1000 || data.status == 1020 ) {
            // Only page 1 is cached, matching loadTopics, which reads the cache only for page 1;
            // statuses 1000 and 1020 are saved and any other status leaves the stored copy in
            // place.
            if( page == 1 )
            {
                Gson gson = new Gson();
                CacheTable.save( context, "TopicListCache", gson.toJson(data) );
            }
        }
    }
    @Override
    public final void onError( VolleyError error )
    {
        if( showLoading == true ){
            owner.dispatchAction(8);
            
        }else if( cached == true )
        {
            owner.dispatchAction(7);
        }else {
            
            if( page == 1 ){
                owner.dispatchAction(5);
            }else {
                owner.dispatchAction(7);
            }
        }
    }
}
