/*
 * Receives the cached first topic page that TopicListHelper.loadTopics requested through
 * ApiRequest.readCache and shows it if it is usable. Whether or not it was usable, it then asks
 * the network for page 1 with first_page_time 0.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.bean.TopicListBean;
import com.jallalor.moboeb.util.DataCallback;

final class CachedTopicCallback implements DataCallback
{
    final TopicListHelper owner;
    final Context context;
    final boolean showLoading;
    
    CachedTopicCallback(TopicListHelper o, Context context, boolean showLoading) {
        owner = o;
        this.context = context;
        this.showLoading = showLoading;
    }
    
    @Override
    public final void onData( Object data )
    {
        TopicListBean bean = (TopicListBean) data;
        boolean cached = false;
        
        if( bean != null )
        {
            // The cache counts only with status 1000, at least one item and page 1; otherwise
            // cached stays false and the network callback handles failures as an uncached load.
            if( bean.status == 1000 && bean.data.size() > 0 && bean.page == 1) {
                // 4 replaces the list with the cached page
                owner.handleAction(4, bean);
                cached = true;
            }
        }
        owner.requestTopics( context, 1, 0, showLoading, cached );
    }
}
