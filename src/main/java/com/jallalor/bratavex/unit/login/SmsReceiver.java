/*
 * Watches incoming SMS broadcasts for the phone registration screen. Each broadcast's PDUs are
 * rebuilt into messages, and every message from one fixed sender address has its body sent as
 * message 1011 to the activity's handler, which pulls the code out and fills it in. Other actions,
 * other senders and broadcasts without extras are ignored.
 */
package com.jallalor.bratavex.unit.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsMessage;

final class SmsReceiver extends BroadcastReceiver {
    final PhoneRegistActivity activity;

    SmsReceiver(PhoneRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            // SMS短信是以pdu为单位发送的
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                Object[] pdus = (Object[]) bundle.get("pdus");
                // The array has one slot per PDU, so each PDU becomes one message.
                SmsMessage messages[] = new SmsMessage[pdus.length];
                for (int i = 0; i < messages.length; i++) {
                    byte[] pdu = (byte[]) pdus[i];
                    messages[i] = SmsMessage.createFromPdu(pdu);
                }
                for (SmsMessage message : messages) {
                    String strMsgBody = message.getMessageBody();
                    String strMsgSrc = message.getOriginatingAddress();
                    // The sender is compared by exact string, so the same number written in
                    // another format does not match.
                    if ("10690000000".equals(strMsgSrc)) {
                        Message msg = this.activity.handler
                                .obtainMessage(1011);
                        msg.getData().putString("content",
                                strMsgBody);
                        this.activity.handler.sendMessage(msg);
                    }
                }
            }
        }
    }

}
