package com.jallalor.moboeb.ui.views;

import android.os.Handler;
import android.os.Message;

final class GestureMessageHandler extends Handler {

    final MoboMyGestureView gestureView;

    GestureMessageHandler(MoboMyGestureView myGestureView) {
        this.gestureView = myGestureView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message code 100 is handled; any other code is ignored.
        switch (msg.what) {
            case 100:
                int currentOffset = msg.arg1;

                break;
        }
    }
}
