/*
 * Receives incoming SMS broadcasts while BindPhoneActivity has it registered. It rebuilds each
 * message from the pdus extra and forwards the body of any message from the fixed sender number to
 * handler message 1011. The handler then auto-fills the code field.
 */
package com.jallalor.bratavex.unit.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsMessage;

final class SmsReceiver extends BroadcastReceiver {
    final BindPhoneActivity activity;

    SmsReceiver(BindPhoneActivity bindphoneactivity) {
        this.activity = bindphoneactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.provider.Telephony.SMS_RECEIVED".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Each pdu is one SMS part, decoded with the single-argument createFromPdu.
                Object pdus[] = (Object[]) bundle.get("pdus");
                SmsMessage smsMessages[] = new SmsMessage[pdus.length];
                for (int i = 0; i < smsMessages.length; i++) {
                    smsMessages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }

                // Each matching part is posted separately, so a multipart SMS gives several 1011
                // messages and the last one handled sets the code field.
                int j = smsMessages.length;
                for (int k = 0; k < j; k++) {
                    SmsMessage msg = smsMessages[k];
                    String sms = msg.getMessageBody();
                    // only messages from the verification code sender are forwarded
                    if ("10600000000".equals(msg.getOriginatingAddress())) {
                        Message message = activity.handler.obtainMessage(1011);
                        message.getData().putString("content", sms);
                        activity.handler.sendMessage(message);
                    }
                }

            }
        }
    }
}
