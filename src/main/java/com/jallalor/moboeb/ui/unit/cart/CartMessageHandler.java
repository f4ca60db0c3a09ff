/*
 * Handler tied to a MyCartView; handleMessage reads the message's what code and takes no action
 * with it.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.os.Handler;
import android.os.Message;

final class CartMessageHandler extends Handler {
    final MyCartView cartView;

    CartMessageHandler(MyCartView myCartView) {
        this.cartView = myCartView;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
    }
}
