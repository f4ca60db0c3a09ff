/*
 * Handles the cached tag list that TagLoader.fetchTags read: shows it when usable, then always
 * asks the network. It passes the cached bean along so TagNetworkCallback can skip redrawing
 * identical data. While the activity is finishing it does neither.
 */
package com.jallalor.moboeb.data;

import com.jallalor.moboeb.bean.TagListBean;
import com.jallalor.moboeb.util.DataCallback;

final class TagCacheCallback implements DataCallback
{
    final TagLoader owner;
    final boolean showLoading;
    final String tags;

    TagCacheCallback(TagLoader o, boolean showLoading, String tags)
    {
        owner = o;
        this.showLoading = showLoading;
        this.tags = tags;
    }

    @Override
    public final void onData( Object data )
    {
        TagListBean bean = (TagListBean) data;
        boolean cached = false;

        if( owner.activity.isFinishing() == false )
        {
            if( bean != null )
            {
                // A cache counts only with status 1000 and at least one tag; otherwise cached
                // stays false and any network result is applied.
                if( bean.status == 1000 && bean.data.size() > 0 )
                {
                    // 2 shows the cached tags
                    owner.handleAction( 2, bean );
                    cached = true;
                }
            }
            owner.requestTags( showLoading, cached, bean, tags );
        }
    }
}
