/*
 * List listener that redraws comments through activity.refreshComments when the list is
 * refreshing, comes back empty on refresh, or loads a page. Errors, login and authorization
 * prompts, and load-more results are ignored.
 */
package com.jallalor.moboeb.ui.unit.details;

import com.jallalor.moboeb.data.FavorListListener;

final class RetryCallback implements FavorListListener {
    
    final GoodsDetailActivity activity;

    RetryCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreLoaded() {
        
    }

    @Override
    public void onErrorRetry(Object error) {
        
    }

    @Override
    public void onLoginRequired() {
        
    }

    @Override
    public void onRefreshEmpty() {
        activity.refreshComments();
    }

    @Override
    public void onEmptyPage() {
        
    }

    @Override
    public void onError(Object error) {
        
    }

    @Override
    public void onPageLoaded() {
        activity.refreshComments();
    }

    @Override
    public void onUnauthorized() {
    
    }

    @Override
    public void onRefreshing(Object data) {
        // The data argument is ignored; refreshComments reads what it needs from the activity.
        activity.refreshComments();
    }
}
