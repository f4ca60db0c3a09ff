/*
 * Maps the tag list network reply to TagLoader action codes and saves successful replies under the
 * cache key fetchTags reads. When a cached list was already shown, a status 1000 reply is applied
 * only if its JSON differs from the cached bean's. Status 1020 clears the list. Other statuses, a
 * null bean and network errors give action 5 when showLoading or useCache is set, and action 3
 * otherwise.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.TagListBean;
import com.jallalor.moboeb.datasets.CacheTable;
import com.jallalor.moboeb.util.ResponseListener;

// The numbers are the action codes of TagLoader.handleAction.
final class TagNetworkCallback extends ResponseListener
{
	final TagLoader owner;
	final boolean useCache;
    /**
     * Non-null whenever useCache is true, because TagCacheCallback sets cached only for a non-null
     * bean and passes that bean here.
     */
    final TagListBean cachedBean;
    final boolean showLoading;
    final String tags;
	
	TagNetworkCallback( TagLoader o, boolean cached, TagListBean cache, boolean showLoading, String tags )
	{
		super();
		owner = o;
		useCache = cached;
        cachedBean = cache;
        this.showLoading = showLoading;
        this.tags = tags;
	}
    @Override
    public final void onError(VolleyError err)
    {
        if( showLoading == true ) {
            owner.handleAction( 5, null );
        
        }else if( useCache == true ) {
            owner.handleAction( 5, null );
        }else {
            owner.handleAction( 3, null );
        }
    }
    @Override
    public final void onResponse( Object data )
    {
        TagListBean bean = (TagListBean) data;
        super.onResponse( bean );
        if( bean != null )
        {
            if( bean.status == 1000 )
            {
                if( useCache == true ) {
                    // Comparing the beanToGson text avoids a second redraw when the network
                    // returns what the cache already showed.
                    if( !cachedBean.beanToGson().equals(bean.beanToGson()) ) {
                        owner.handleAction( 2, bean );
                    }
                } else {
                    owner.handleAction( 2, bean );
                }
            }
            else if( bean.status == 1020 )
            {
                owner.handleAction( 4, null );
            }
            else
            {
                if( showLoading == true ) {
                    owner.handleAction( 5, bean );
                
                }else if( useCache == true ) {
                    owner.handleAction( 5, bean );
                }else {
                    owner.handleAction( 3, bean );
                }
            }
        }
        else
        {
            if( showLoading == true ) {
                owner.handleAction( 5, null );
                
            }else if( useCache == true ) {
                owner.handleAction( 5, null );
            }else {
                owner.handleAction( 3, null );
            }
        }
    }
    @Override
    public final void onCache( Object data )
    {
        TagListBean bean = (TagListBean) data;
        // Replies with status 1000 or 1020 are stored under TAGS_CACHE plus tags; any other status
        // leaves the stored copy as it was.
        if( bean.status == 1000 || bean.status == 1020 )
        {
            CacheTable.save( owner.activity, "TAGS_CACHE"+tags, bean.beanToGson() );
        }
    }
}
