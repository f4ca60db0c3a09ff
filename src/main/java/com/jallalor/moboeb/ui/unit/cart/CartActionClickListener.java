/*
 * Click handler for a cart action that routes by login state: a logged-out user triggers the
 * LOGIN_REQUIRED event through UiManager with a string payload, and a logged-in user triggers
 * ACTION_SELECT_TAB with 0.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.view.View;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;

final class CartActionClickListener
implements View.OnClickListener {
    final MyCartView cartView;

    CartActionClickListener(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final void onClick(View view) {
        AppSession.getInstance();
        if (!AppSession.isLoggedIn()) {
            UiManager.getInstance().dispatchEventWithData(CartConstants.LOGIN_REQUIRED, "Don't toast");
        } else {
            UiManager.getInstance().dispatchEventWithData(CartConstants.ACTION_SELECT_TAB, 0);
        }
    }
}
