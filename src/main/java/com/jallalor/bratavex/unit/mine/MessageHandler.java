/*
 * Handler for MessageActivity: message 1 means messages are loaded, so it attaches or refreshes
 * the adapter, hides the status view and ends the pull refresh. Other codes are ignored.
 */
package com.jallalor.bratavex.unit.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class  MessageHandler extends Handler {
    final MessageActivity activity;

    MessageHandler(MessageActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                // The adapter is created on the first load only; afterwards notifyDataSetChanged
                // is called so the existing adapter rereads its data.
                if(activity.adapter == null) {
                    activity.adapter = new MessageAdapter(activity, activity.messages);
                    activity.listView.setAdapter(activity.adapter);
                }else {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.msgView.setVisibility(View.INVISIBLE);
                activity.pullRefreshView.onRefreshComplete();
                break;
        }
    }

}
