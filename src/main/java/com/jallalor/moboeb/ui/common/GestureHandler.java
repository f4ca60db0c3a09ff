/*
 * Message handler for a MyGestureView: a message with what 100 and arg1 1 calls the view's
 * scrollListener onDismiss, and every other message is ignored.
 */
package com.jallalor.moboeb.ui.common;

import android.os.Handler;
import android.os.Message;

final class GestureHandler extends Handler {

    final MyGestureView gestureView;

    GestureHandler(MyGestureView gestureView) {
        this.gestureView = gestureView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                switch (msg.arg1) {
                    case 1:
                        // With no listener set, the message is dropped and nothing else happens.
                        if (gestureView.scrollListener != null) {
                            gestureView.scrollListener.onDismiss();
                        }
                        break;
                }
                break;
        }
    }
}
