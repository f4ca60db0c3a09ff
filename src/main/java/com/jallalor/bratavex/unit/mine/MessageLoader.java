/*
 * Background thread that rebuilds MessageActivity.messages from the message content provider,
 * newest date first, and then sends message 1 to the activity's handler.
 */
package com.jallalor.bratavex.unit.mine;

import android.database.Cursor;

import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.bratavex.bean.PushMSGBean;

final class MessageLoader extends Thread {
  final MessageActivity activity;

  MessageLoader(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
	  super.run();
    
		activity.messages.clear();
		//填充数据
		 // newest first
		 Cursor c =activity.appContext.getContentResolver().query(MoboProvider.messageUri, null, null, null, "date DESC");
		 c.moveToFirst();
		 // Columns are read by position, so indexes 1 to 5 must match the provider's column order:
		 // 1 id, 2 type, 3 action, 4 title and 5 content.
		 for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			PushMSGBean msg_Bean = new PushMSGBean();
			msg_Bean.title = c.getString(4);
			msg_Bean.content = c.getString(5);
			msg_Bean.action = c.getString(3);
			msg_Bean.msg_id = c.getString(1);
			msg_Bean.msg_type = c.getString(2);
			activity.messages.add(msg_Bean);
	    }

		c.close();
		activity.handler.sendEmptyMessage(1);
  }
}
