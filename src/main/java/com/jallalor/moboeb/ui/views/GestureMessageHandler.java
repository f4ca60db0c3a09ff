/*
 * Handler tied to a MyGestureView that reads the offset carried in arg1 of messages whose what is
 * 100; other message codes fall through untouched. It is built without a Looper argument, so it
 * runs on the creating thread's looper.
 */
package com.jallalor.moboeb.ui.views;

import android.os.Handler;
import android.os.Message;

import com.jallalor.moboeb.ui.common.MyGestureView;

final class GestureMessageHandler extends Handler {

    final MyGestureView gestureView;

    GestureMessageHandler(MyGestureView myGestureView) {
        this.gestureView = myGestureView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                int currentOffset = msg.arg1;

                break;
        }
    }
}
