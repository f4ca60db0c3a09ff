/*
 * Click handler that raises the LOGIN_REQUIRED event for a logged-out user; for a logged-in user
 * it only calls cartView.setShowToast(false).
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;

final class LoginClickListener
implements View.OnClickListener {
    final MyCartView cartView;

    LoginClickListener(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final void onClick(View view) {
        AppSession.getInstance();
        if (!AppSession.isLoggedIn()) {
            UiManager.getInstance().dispatchEvent(CartConstants.LOGIN_REQUIRED);
        } else {
            // PullRefreshListener passes true here instead.
            this.cartView.setShowToast(false);
        }
    }
}
