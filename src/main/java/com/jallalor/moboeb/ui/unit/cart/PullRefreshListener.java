/*
 * Pull-to-refresh handler for the cart list. Logged-out users get the refresh indicator closed at
 * once and a LOGIN_REQUIRED event; logged-in users get cartView.setShowToast(true).
 */
package com.jallalor.moboeb.ui.unit.cart;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.views.pull.OnRefreshListener;

final class PullRefreshListener
implements OnRefreshListener {
    final MyCartView cartView;

    PullRefreshListener(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final void onRefresh() {
        AppSession.getInstance();
        if (!AppSession.isLoggedIn()) {
            // No load starts in this branch, so completing here stops the pull header from staying
            // open.
            this.cartView.refreshList.onRefreshComplete();
            UiManager.getInstance().dispatchEvent(CartConstants.LOGIN_REQUIRED);
        } else {
            this.cartView.setShowToast(true);
        }
    }
}
