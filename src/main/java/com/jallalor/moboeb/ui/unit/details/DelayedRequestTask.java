/*
 * Runnable that PurchaseCallback posts 500 ms after a pull-refresh load. It repeats that
 * callback's immediate follow-up steps: load recommendations, load the first comment page, refresh
 * the screen and notify the detail model.
 */
package com.jallalor.moboeb.ui.unit.details;

final class DelayedRequestTask implements Runnable {
    
    final PurchaseCallback parent;

    DelayedRequestTask(PurchaseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.listLoader.loadRecommendations(parent.activity.appContext, parent.activity.getProductId(), "");
        parent.activity.commentLoader.loadComments(parent.activity.appContext, parent.activity.getProductId(), 1, 0L, false);
        parent.activity.refreshData();
        parent.activity.goodDetailModel.notifyDetailChanged();
    }
}
