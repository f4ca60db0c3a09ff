/*
 * Broadcast receiver registered by GetBackPswWithPhoneActivity. It rebuilds each incoming SMS part
 * from the PDUs in the intent, and for every part whose originating address equals a fixed sender
 * number it posts code 1011 with that part's body to the activity's handler, which fills the code
 * field.
 */
package com.jallalor.bratavex.unit.getbackpsw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Telephony;
import android.telephony.SmsMessage;

final class SmsReceiver extends BroadcastReceiver {
	final GetBackPswWithPhoneActivity activity;
	
	SmsReceiver(GetBackPswWithPhoneActivity getBackPswWithPhoneActivity) {
		this.activity = getBackPswWithPhoneActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object[] pdus = (Object[]) bundle.get("pdus");
				// Each PDU becomes one message, so a multipart SMS is forwarded as several 1011
				// messages, each carrying only its own part.
				SmsMessage[] msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < msgs.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}
				for (SmsMessage msg : msgs) {
					String msgBody = msg.getMessageBody();
					String senderAdd = msg.getOriginatingAddress();
					if ("10690000000".equals(senderAdd)) {
						Message msgResend = activity.messageHandler.obtainMessage(1011);
						msgResend.getData().putString("content", msgBody);
						activity.messageHandler.sendMessage(msgResend);
					}
				}
			}
		}
	}
}
